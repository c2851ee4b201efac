package messenger.free.call.chat.social.modules.browser.search;

import messenger.free.call.chat.social.base.ResultCallback;
import messenger.free.call.chat.social.base.ViewInitializer;

/**
 * This is the MVP contract for the browse search screen. The view receives its presenter through
 * onResult.
 */
public interface BrowseSearchContract {
    interface BrowseSearchView extends ResultCallback<BrowseSearchPresenter> {
        void setProgress(int progress);

        void onPageLoaded();

        void onStarted();

        void onStopped();
    }

    interface BrowseSearchPresenter extends ViewInitializer {

        boolean isBookmarked(String url);

        boolean canGoBack();

        boolean canGoForward();

        void setJavascriptEnabled(boolean enabled);

        void setCookieEnabled(boolean enabled);

        /**
         * The implementation passes all three values to the repository's addBookmark and reports
         * success through onPageLoaded.
         */
        void loadPage(String keyword, String title, boolean bookmarked);

        boolean isLoading();

        String buildSearchUrl(boolean umbrellaMode, String keyword);

        void addBookmark(String bookmark);

        Long getLastUpdateTime();

        void clearData();

        boolean isStarted();

        void startSearching();

        void stopSearching();
    }
}
