/*
 * Keeps the repository's search data fresh. start() launches an hourly timer that reloads the
 * search config, shows a permission prompt when the repository reports the search bar shown, and
 * fetches hot words and speed dial data when their stored times have expired or on the first
 * start. Each request runs through RxJava off the main thread and writes its result, plus a new
 * time for hot words and speed dial, back into the repository. Each kind of request is held in its
 * own Subscription field. Starting one cancels the previous request of that kind, and stop()
 * cancels them all, including the timer.
 */
package messenger.free.call.chat.social.service;

import static com.google.common.base.Preconditions.checkNotNull;

import java.util.concurrent.TimeUnit;

import messenger.free.call.chat.social.data.config.ConfigSwitch;
import messenger.free.call.chat.social.data.search.SearchDataSource;
import messenger.free.call.chat.social.data.model.HotWordsResponse;
import messenger.free.call.chat.social.data.model.SearchConfig;
import messenger.free.call.chat.social.data.model.SpeedDialResponse;
import messenger.free.call.chat.social.utils.LockUtils;
import messenger.free.call.chat.social.utils.schedulers.Scheduler;
import messenger.free.call.chat.social.utils.schedulers.SchedulerProvider;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter side of DataRefreshContract; the constructor registers it with its view.
 */
public class DataRefreshPresenter implements DataRefreshContract.Presenter {
    private static final String tag = DataRefreshPresenter.class.getSimpleName();
    private final SearchDataSource repository;
    private final DataRefreshContract.View view;
    private final ConfigSwitch settingsStore;
    /**
     * Cleared in stop(); the requests themselves are tracked in the separate fields below.
     */
    private CompositeSubscription subscriptions;
    /**
     * Each field holds the latest request of one kind so it can be cancelled before a new one of
     * the same kind starts, or all at once in stop().
     */
    private Subscription searchConfigSubscription;
    private Subscription hotWordsSubscription;
    private Subscription speedDialSubscription;
    private Subscription searchSubmitSubscription;
    private Subscription timerSubscription;
    private final Scheduler schedulerProvider;
    private boolean started = true;
    /**
     * Starts true so the first start() fetches hot words and speed dial whatever the stored
     * timestamps say. start() clears it after both calls.
     */
    private boolean forceRefresh = true;
    private long lastRefreshTime = 0;
    private long retryDelayMillis = 5 * 1000;

    public DataRefreshPresenter(ConfigSwitch settingsStore,
                                SearchDataSource repository,
                                DataRefreshContract.View view,
                                Scheduler schedulerProvider) {
        this.settingsStore = checkNotNull(settingsStore);
        this.repository = checkNotNull(repository);
        this.view = checkNotNull(view);
        this.schedulerProvider = checkNotNull(schedulerProvider);
        subscriptions = new CompositeSubscription();
        // Hands this presenter to the view so the view can call back into it; every field is
        // already set by this point.
        this.view.setPresenter(this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void start() {
        // refreshHotWords and refreshSpeedDial both read forceRefresh, so it must be cleared only
        // after both. Clearing it earlier would let stale timestamps skip the first fetch.
        startPeriodicTimer();
        showPermissionPromptIfNeeded();
        refreshHotWords();
        refreshSpeedDial();
        forceRefresh = false;
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void stop() {
        // Cancels every request and the timer, so no callback writes into the repository after
        // stop(). A later start() sets up the timer again, but forceRefresh is already false, so
        // hot words and speed dial are then fetched only if their times have expired.
        subscriptions.clear();
        cancelHotWords();
        cancelSpeedDial();
        cancelSearchConfig();
        cancelSearchSubmit();
        cancelTimer();
    }

    private void cancelSearchSubmit() {

        unsubscribe(searchSubmitSubscription);
    }

    public void startPeriodicTimer() {
        scheduleTimer();
    }

    private void scheduleTimer() {
        // Drops any earlier timer first, so calling start() twice never leaves two timers running.
        cancelTimer();

        // Ticks right away and then every 60 minutes
        timerSubscription = Observable.interval(
                0L, 60L,
                TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        cancelTimer();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the timer; only another start() sets it up again.
                        cancelTimer();
                    }

                    @Override
                    public void onNext(Long tickNumber) {
                        // Called on the main thread because of observeOn above; with a 0 initial
                        // delay the first config load happens as soon as start() runs, then once
                        // an hour.
                        loadSearchConfig();
                    }
                });
    }

    private void cancelTimer() {
        unsubscribe(timerSubscription);
    }

    private void loadSearchConfig() {

        // Cancels a config load still running from an earlier tick, so its late response cannot
        // overwrite a newer one.
        cancelSearchConfig();
        if (searchConfigSubscription == null || searchConfigSubscription.isUnsubscribed()) {
            searchConfigSubscription = repository.fetchSearchConfig()
                    .subscribeOn(SchedulerProvider.getInstance().io())
                    .observeOn(SchedulerProvider.getInstance().io())
                    .subscribe(new Subscriber<SearchConfig>() {
                        @Override
                        public void onCompleted() {
                            cancelSearchConfig();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelSearchConfig();
                        }

                        @Override
                        public void onNext(SearchConfig searchConfig) {
                            // Runs on the I/O scheduler, since both subscribeOn and observeOn use
                            // it; unlike hot words and speed dial, the config is stored with no
                            // timestamp.
                            repository.setSearchConfig(searchConfig);
                        }
                    });
        }
    }

    private void cancelSearchConfig() {

        unsubscribe(searchConfigSubscription);
    }


    @Override
    public void refreshHotWords() {
        // Fetches when LockUtils.isExpired reports the stored time expired (called with 1 as its
        // second argument), or while forceRefresh is true, which holds from construction until the
        // end of the first start().
        if (LockUtils.isExpired(repository.getHotWordLastTime(), 1) || forceRefresh) {

            // Cancels an earlier fetch so only one hot-words request is in flight.
            cancelHotWords();
            hotWordsSubscription = repository
                    .fetchHotWords()
                    .subscribeOn(SchedulerProvider.getInstance().io())
                    .observeOn(SchedulerProvider.getInstance().io())
                    .subscribe(new Subscriber<HotWordsResponse>() {
                        @Override
                        public void onCompleted() {
                            cancelHotWords();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are dropped without telling the view; the stored data and
                            // time stay as they were.
                            cancelHotWords();
                        }

                        @Override
                        public void onNext(HotWordsResponse hotWords) {
                            repository.setHotWordData(hotWords);
                            // The time is saved only when data arrives, so a failed request leaves
                            // the old time in place and the next call tries again.
                            repository.setHotWordLastTime(System.currentTimeMillis());
                        }
                    });
        }
    }

    @Override
    public void refreshSpeedDial() {
        if (LockUtils.isExpired(repository.getCommonUrlLastTime(), 1) || forceRefresh) {

            cancelSpeedDial();
            speedDialSubscription = repository
                    .fetchCommonUrlData()
                    .subscribeOn(SchedulerProvider.getInstance().io())
                    .observeOn(SchedulerProvider.getInstance().io())
                    .subscribe(new Subscriber<SpeedDialResponse>() {
                        @Override
                        public void onCompleted() {
                            cancelSpeedDial();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelSpeedDial();
                        }

                        @Override
                        public void onNext(SpeedDialResponse speedDial) {
                            repository.setCommonUrlData(speedDial);
                            // Same rule as hot words: only a delivered response moves the stored
                            // time forward.
                            repository.setCommonUrlLastTime(System.currentTimeMillis());
                        }
                    });
        }
    }


    private void cancelHotWords() {

        unsubscribe(hotWordsSubscription);
    }

    private void cancelSpeedDial() {

        unsubscribe(speedDialSubscription);
    }

    @Override
    public boolean isSettingsEnabled() {
        // Delegates to the ConfigSwitch on every call; nothing is cached here.
        return settingsStore.isEnabled();
    }

    @Override
    public void submitSearch(String title, String keyword, String coverImageUrl, String source, boolean forceSearchUrl) {
        // Cancels any earlier submission still in flight, so rapid calls keep only the last one.
        cancelSearchSubmit();

        // Unlike the fetches, results are observed on the UI scheduler; the response body is
        // ignored and errors are dropped.
        searchSubmitSubscription = repository.submitSearch(title, keyword, coverImageUrl, source, forceSearchUrl)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        cancelSearchSubmit();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelSearchSubmit();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }
                });
    }

    private void showPermissionPromptIfNeeded() {
        // Checked only from start(), so the prompt can appear once per start() call.
        if (repository.isSearchBarShown()) {
            view.showPermissionPrompt();
        }
    }

    private void unsubscribe(final Subscription subscription) {
        // Null-safe and repeatable, so the cancel helpers can run before any request exists, more
        // than once, and from inside a request's own onCompleted or onError.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

}
