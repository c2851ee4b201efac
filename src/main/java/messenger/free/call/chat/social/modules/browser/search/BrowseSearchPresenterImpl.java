/*
 * Connects the browse search view to SearchDataRepository. Most calls go straight through to the
 * repository, so the flags, bookmarks and search settings live there and not here. addBookmark is
 * the only asynchronous call: it runs on the io scheduler, reports on the ui scheduler, and its
 * subscription is kept in a CompositeSubscription that unsubscribe clears. The only state held
 * here is the started flag, which startSearching and stopSearching change.
 */
package messenger.free.call.chat.social.modules.browser.search;

import static com.google.common.base.Preconditions.checkNotNull;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import messenger.free.call.chat.social.data.search.SearchDataRepository;
import messenger.free.call.chat.social.utils.schedulers.SchedulerProvider;

public class BrowseSearchPresenterImpl implements BrowseSearchContract.BrowseSearchPresenter {
    private SearchDataRepository repository;
    private BrowseSearchContract.BrowseSearchView view;
    /**
     * Holds the pending addBookmark subscriptions, so unsubscribe can cancel any that have not
     * finished yet.
     */
    private CompositeSubscription disposables;
    /**
     * Starts false. Only startSearching and stopSearching change it, and each calls the view only
     * on an actual change.
     */
    private boolean started;

    /**
     * Both arguments are null-checked. The presenter hands itself to the view only after every
     * field is set, so setPresenter sees a complete presenter.
     */
    public BrowseSearchPresenterImpl(SearchDataRepository repository,
                                     BrowseSearchContract.BrowseSearchView view) {
        this.repository = checkNotNull(repository);
        this.view = checkNotNull(view);
        disposables = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void subscribe() {
        // Each subscribe pushes the repository's current engine icon again, so a change made on
        // the settings screen shows up when this view resubscribes.
        showSearchEngineIcon();
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes the pending work but keeps the container usable, so a later
        // addBookmark after resubscribing is still tracked.
        disposables.clear();
    }

    /**
     * This returns the repository's search-bar-shown flag, the same flag that setSearchBarShow
     * writes.
     */
    @Override
    public boolean isSearchBarShown() {
        return repository.isSearchBarShown();
    }

    @Override
    public void setSearchBarShow(boolean show) {
        repository.setSearchBarShow(show);
    }

    /**
     * This reads the click-shortcut flag that setSearchClickShortcut writes.
     */
    @Override
    public boolean isSearchClickShortcut() {
        return repository.isSearchClickShortcut();
    }

    @Override
    public void setSearchClickShortcut(boolean clickShortcut) {
        repository.setSearchClickShortcut(clickShortcut);
    }

    @Override
    public void addBookmark(String title, String url, boolean isHotWord) {
        // The repository call runs on the io scheduler and the result is delivered on the ui
        // scheduler, so onBookmarkAdded touches the view on the UI thread.
        disposables.add(repository.addBookmark(title, url, isHotWord)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are swallowed, so the view only ever hears about success, through
                    // onBookmarkAdded.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String result) {
                        // The callback fires once for each String the repository emits, not once
                        // per addBookmark call.
                        view.onBookmarkAdded();
                    }
                }));

    }

    @Override
    public void removeBookmark(String url) {
        repository.removeBookmark(url);
    }

    /**
     * Despite its name, this only calls the repository's recordHomeClickTime, which
     * getLastUpdateTime later reads back through getHomeClickTime.
     */
    public void clearHistory() {
        repository.recordHomeClickTime();
    }

    @Override
    public Long getLastUpdateTime() {
        return repository.getHomeClickTime();
    }

    @Override
    public void clearData() {
        repository.clearHomeClickTime();
    }

    @Override
    public boolean isLoading() {
        // This always returns false; no call here tracks whether a load is running.
        return false;
    }

    @Override
    public String buildSearchUrl(boolean isUrl, String query) {
        // The URL template comes from the repository, which also fills in the query.
        String searchUrl = repository.getSearchUrl();

        return repository.formatUrl(isUrl, searchUrl, query);
    }

    /**
     * The icon is passed to the view as the int the repository returns.
     */
    private void showSearchEngineIcon() {
        view.showSearchIcon(repository.getSearchEngineIcon());
    }

    @Override
    public boolean isBookmarked(String url) {
        return repository.isBookmarked(url);
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    /**
     * Calling start twice fires onStarted once. Calling start, stop, start fires onStarted twice
     * and onStopped once.
     */
    @Override
    public void startSearching() {
        if (!started) {
            started = true;
            view.onStarted();
        }
    }

    /**
     * A stop while not started does nothing, so the view never gets onStopped without an earlier
     * onStarted.
     */
    @Override
    public void stopSearching() {
        if (started) {
            started = false;
            view.onStopped();
        }
    }
}
