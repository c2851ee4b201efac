package messenger.free.call.chat.social.modules.browser.search;

import messenger.free.call.chat.social.base.ResultCallback;
import messenger.free.call.chat.social.base.ViewInitializer;

/**
 * This is the MVP contract for the browse search screen. The view receives its presenter through
 * setPresenter.
 */
public interface BrowseSearchContract {
    interface BrowseSearchView extends ResultCallback<BrowseSearchPresenter> {
        void showSearchIcon(int icon);

        void onBookmarkAdded();

        void onStarted();

        void onStopped();
    }

    interface BrowseSearchPresenter extends ViewInitializer {

        boolean isBookmarked(String url);

        boolean isSearchBarShown();

        boolean isSearchClickShortcut();

        void setSearchBarShow(boolean show);

        void setSearchClickShortcut(boolean clickShortcut);

        /**
         * The implementation passes all three values to the repository's addBookmark and reports
         * success through onBookmarkAdded.
         */
        void addBookmark(String title, String url, boolean isHotWord);

        boolean isLoading();

        String buildSearchUrl(boolean isUrl, String query);

        void removeBookmark(String url);

        Long getLastUpdateTime();

        void clearData();

        boolean isStarted();

        void startSearching();

        void stopSearching();
    }
}
