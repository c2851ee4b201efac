package messenger.free.call.chat.social.utils.scheduler;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Work runs on the IO scheduler and results come back on the Android main thread.
 * backgroundScheduler and mainScheduler are the same two schedulers under other names.
 */
public class SchedulerProvider implements messenger.free.call.chat.social.utils.schedulers.Scheduler {
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    private SchedulerProvider() {
    }

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    public Scheduler backgroundScheduler() {
        return io();
    }

    public Scheduler mainScheduler() {
        return ui();
    }
}
