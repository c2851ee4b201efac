/*
 * Pairs the bookmarks presenter and view. The presenter takes its lifecycle hooks from
 * ViewInitializer and also removes selected items. The view receives its presenter and is given
 * lists to show after each load or removal.
 */
package messenger.free.call.chat.social.modules.browser.bookmarks;

import java.util.List;

import messenger.free.call.chat.social.base.ResultCallback;
import messenger.free.call.chat.social.base.ViewInitializer;
import messenger.free.call.chat.social.data.search.link.LinkItem;

/**
 * BookMarksPresenter is implemented by BookMarksPresenterImpl, and BookMarksView by
 * BookMarksFragment.
 */
public interface BookMarksContract {

    interface BookMarksPresenter extends ViewInitializer {

        /**
         * The outcome comes back through the view's showBookmarks, not as a return value.
         */
        void removeBookmarks(List<LinkItem> items);
    }

    interface BookMarksView extends ResultCallback<BookMarksPresenter> {

        void hideLoading();

        /**
         * A null list is ignored by the fragment, and an empty one shows the no-item text.
         */
        void showBookmarks(List<LinkItem> items);
    }
}
