package messenger.free.call.chat.social.modules.browser.bookmarks;

import java.util.List;

import messenger.free.call.chat.social.base.ResultCallback;
import messenger.free.call.chat.social.base.ViewInitializer;
import messenger.free.call.chat.social.data.search.link.LinkItem;

/**
 * BookMarksView is implemented by BookMarksPresenterImpl, and BookMarksPresenter by
 * BookMarksFragment.
 */
public interface BookMarksContract {

    interface BookMarksView extends ViewInitializer {

        void showBookmarks(List<LinkItem> items);
    }

    interface BookMarksPresenter extends ResultCallback<BookMarksView> {

        void hideLoading();

        void showBookmarks(List<LinkItem> items);
    }
}
