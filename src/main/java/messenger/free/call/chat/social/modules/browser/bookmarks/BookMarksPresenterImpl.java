package messenger.free.call.chat.social.modules.browser.bookmarks;

import f.j;

import java.util.List;

import messenger.free.call.chat.social.data.search.SearchDataRepository;
import messenger.free.call.chat.social.data.search.link.LinkItem;
import messenger.free.call.chat.social.utils.scheduler.SchedulerProvider;

/**
 * Loads and removes bookmarks through the repository and passes each result list to the fragment.
 */
public class BookMarksPresenterImpl implements BookMarksContract.BookMarksView {
    private SearchDataRepository repository;

    private BookMarksContract.BookMarksPresenter view;

    private f.h.b_2 subscriptions;

    public BookMarksPresenterImpl(SearchDataRepository repository, BookMarksContract.BookMarksPresenter view) {
        this.repository = com.google.a.a.a_2.a(repository);
        this.view = com.google.a.a.a_2.a(view);
        // Every load and removal is added here, so the getLayoutId call from the fragment's
        // onPause handles them together.
        subscriptions = new f.h.b_2();

        // Runs last, so all fields are set before the fragment can call back.
        this.view.onResult(this);
    }

    @Override
    public void initData() {

    }
    @Override
    public void initView() {

        // Repository work uses backgroundScheduler and results use mainScheduler, because
        // showBookmarks changes views.
        subscriptions.a(repository.fetchBookmarks()
                .b(SchedulerProvider.getInstance().backgroundScheduler())
                .a(new f.c.a_2() {
                    @Override
                    public void a() {
                        view.hideLoading();
                    }
                }).a(SchedulerProvider.getInstance().mainScheduler())
                .b(new j<List<LinkItem>>() {
                    @Override
                    public void p_() {

                    }

                    // Errors are ignored, so the list on screen stays as it was.
                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a(List<LinkItem> items) {
                        view.showBookmarks(items);
                    }
                }));

    }
    @Override
    public void getLayoutId() {
        subscriptions.c();
    }

    @Override
    public void showBookmarks(List<LinkItem> items) {

        // The list returned by removeBookmarks replaces the one on screen.
        subscriptions.a(repository.removeBookmarks(items)
                .b(SchedulerProvider.getInstance().backgroundScheduler())
                .a(SchedulerProvider.getInstance().mainScheduler())
                .b(new j<List<LinkItem>>() {
                    @Override
                    public void p_() {

                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a(List<LinkItem> items) {
                        view.showBookmarks(items);
                    }
                }));

    }
}
