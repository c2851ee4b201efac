/*
 * Connects the bookmark repository to the bookmarks view. Constructing it hands the presenter to
 * the view. subscribe loads bookmarks off the main thread and sends them to showBookmarks.
 * removeBookmarks sends the list the repository returns the same way. Each request goes into one
 * CompositeSubscription, which unsubscribe clears.
 */
package messenger.free.call.chat.social.modules.browser.bookmarks;

import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

import messenger.free.call.chat.social.data.search.SearchDataRepository;
import messenger.free.call.chat.social.data.search.link.LinkItem;
import messenger.free.call.chat.social.utils.schedulers.SchedulerProvider;

public class BookMarksPresenterImpl implements BookMarksContract.BookMarksPresenter {
    private SearchDataRepository repository;

    private BookMarksContract.BookMarksView view;

    private CompositeSubscription subscriptions;

    public BookMarksPresenterImpl(SearchDataRepository repository, BookMarksContract.BookMarksView view) {
        this.repository = com.google.common.base.Preconditions.checkNotNull(repository);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        // Every load and removal is added here, so the unsubscribe call from the fragment's
        // onPause handles them together.
        subscriptions = new CompositeSubscription();

        // Registering with the view here is why the activity keeps no reference to the presenter.
        this.view.setPresenter(this);
    }

    /**
     * Nothing is loaded here. Loading starts in subscribe, which the fragment calls on each
     * onResume.
     */
    @Override
    public void initData() {

    }
    @Override
    public void subscribe() {

        // Repository work uses io and results use ui, because showBookmarks changes views.
        subscriptions.add(repository.fetchBookmarks()
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .doOnTerminate(new Action0() {
                    // doOnTerminate runs after both completion and error, so hideLoading is called
                    // either way.
                    @Override
                    public void call() {
                        view.hideLoading();
                    }
                })
                .subscribe(new Subscriber<List<LinkItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error shows nothing. The view keeps whatever list it had, and only
                    // hideLoading runs.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<LinkItem> items) {
                        // A stream may emit more than once, and each emission replaces the shown
                        // list.
                        view.showBookmarks(items);
                    }
                }));

    }
    @Override
    public void unsubscribe() {
        // clear unsubscribes everything but leaves the composite usable. A later subscribe can
        // then add to it again.
        subscriptions.clear();
    }

    @Override
    public void removeBookmarks(List<LinkItem> items) {

        // A removal still pending when the fragment pauses is cancelled by the clear in
        // unsubscribe. On success, the list the repository emits replaces what is shown.
        subscriptions.add(repository.removeBookmarks(items)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Subscriber<List<LinkItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<LinkItem> items) {
                        view.showBookmarks(items);
                    }
                }));

    }
}
