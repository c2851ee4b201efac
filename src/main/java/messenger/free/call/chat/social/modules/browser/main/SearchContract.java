package messenger.free.call.chat.social.modules.browser.main;

import java.util.List;

import messenger.free.call.chat.social.base.ResultCallback;
import messenger.free.call.chat.social.base.ViewInitializer;
import messenger.free.call.chat.social.data.model.HotWord;
import messenger.free.call.chat.social.data.model.HotWordResponse;
import messenger.free.call.chat.social.data.model.SpeedDialItem;

/**
 * Contract between the search screen view and its presenter.
 */
public interface SearchContract {

    interface SearchView extends ResultCallback<SearchPresenter> {

        void showSearchBar(boolean show);

        void showTopBanner(HotWordResponse data);

        void setBannerEnabled(boolean show);

        void setBrowserMode(boolean browser);

        void showNetworkError(boolean show);

        void showProgress(boolean show);

        void showContent(HotWordResponse data);

        /**
         * Nested lists: one inner list per group of speed dial items.
         */
        void showHotWords(List<List<SpeedDialItem>> hotWords);

        void showHistory(HotWordResponse data);

        void showSearchIcon(int offset);
    }

    interface SearchPresenter extends ViewInitializer {
        void onClearChanged(boolean isInput);

        void onSafeBrowseChanged(boolean isInput);

        boolean isEnabled();

        boolean isPageShown();

        boolean isSearching();

        void onEnableChanged(boolean enabled);

        /**
         * isUrl matches the hasUrl flag passed to SearchLayout's onSearch, with the query as
         * typed.
         */
        String buildSearchUrl(boolean isUrl, String query);

        String resolveUrl(HotWord data);
    }
}
