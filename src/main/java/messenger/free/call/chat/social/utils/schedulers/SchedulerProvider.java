/*
 * Supplies one shared Scheduler that sends background work to RxJava's io scheduler and delivers
 * results on the Android main thread.
 */
package messenger.free.call.chat.social.utils.schedulers;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Background work on the io scheduler, results on the Android main thread.
 */
public class SchedulerProvider implements Scheduler {
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private SchedulerProvider() {
    }

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public rx.Scheduler io() {
        // Schedulers.io() uses a cached pool that grows with demand, so it suits blocking work.
        return Schedulers.io();
    }

    @Override
    public rx.Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
