/*
 * Declares the pair of interfaces that a search screen's view and presenter use to talk to each
 * other. The view side receives display commands such as hot-word data, speed-dial pages and
 * visibility flags. The presenter side holds search-bar state and turns queries or hot words into
 * URLs.
 */
package messenger.free.call.chat.social.modules.browser.main;

import java.util.List;

import messenger.free.call.chat.social.base.ResultCallback;
import messenger.free.call.chat.social.base.ViewInitializer;
import messenger.free.call.chat.social.data.model.HotWord;
import messenger.free.call.chat.social.data.model.HotWordResponse;
import messenger.free.call.chat.social.data.model.SpeedDialItem;

public interface SearchContract {

    interface SearchView extends ResultCallback<SearchPresenter> {

        void showContentLayout(boolean show);

        void showSearchHotWords(HotWordResponse data);

        void setSearchHotWordsVisible(boolean show);

        void setSearchBarShown(boolean shown);

        void showMoreDot(boolean show);

        void setHasContent(boolean hasContent);

        void showContentHotWords(HotWordResponse data);

        void showSpeedDials(List<List<SpeedDialItem>> speedDialPages);

        void showHotWords(HotWordResponse data);

        void showSearchIcon(int icon);
    }

    interface SearchPresenter extends ViewInitializer {
        void setSearchClickShortcut(boolean clickShortcut);

        void setSearchMenuMore(boolean menuMore);

        boolean isSearchBarShown();

        boolean isSearchClickShortcut();

        boolean isSearching();

        void setSearchBarShow(boolean show);

        /**
         * Takes the same flag-and-text pair that SearchLayout's OnHotWordListener.onSearch
         * reports.
         */
        String buildSearchUrl(boolean isUrl, String query);

        String resolveUrl(HotWord data);
    }
}
