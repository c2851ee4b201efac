package config;

import rx.Scheduler;
import rx.internal.schedulers.SchedulerLifecycle;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Lazily created, thread-safe holder of the shared schedulers.
 */
public final class ServiceLocator {
    /**
     * Holds a reference to the global instance.
     */
    private static final AtomicReference<ServiceLocator> INSTANCE_REF = new AtomicReference<ServiceLocator>();

    /**
     * The computation scheduler.
     */
    private final Scheduler computationScheduler;

    /**
     * The io scheduler.
     */
    private final Scheduler ioScheduler;

    /**
     * The new-thread scheduler.
     */
    private final Scheduler newThreadScheduler;

    /**
     * Gets the singleton instance, lazy initialized, thread-safe.
     *
     * @return the singleton instance
     */
    private static ServiceLocator getInstance() {
        // Read, then try to install a new candidate with compareAndSet. A thread that loses the
        // race disposes its candidate and loops to return the winner, so every caller sees the
        // same instance.
        for (; ; ) {
            ServiceLocator instance = INSTANCE_REF.get();
            if (instance != null) {
                return instance;
            }
            instance = new ServiceLocator();
            if (INSTANCE_REF.compareAndSet(null, instance)) {
                return instance;
            }
            // Shuts down the losing candidate's lifecycle-aware schedulers so they do not keep
            // running beside the installed ones.
            instance.dispose();
        }
    }

    /**
     * Constructor. Uses the schedulers supplied by the plugins and falls back
     * to the default ones where none is supplied.
     */
    private ServiceLocator() {
        // Each of the three slots takes the hook's scheduler when it is non-null and falls
        // back to the matching default factory otherwise.
        RxJavaPlugins plugins = RxJavaPlugins.getInstance();
        RxJavaSchedulersHook schedulersHook = plugins.getSchedulersHook();
        Scheduler s = schedulersHook.getComputationScheduler();
        if (s != null) {
            computationScheduler = s;
        } else {
            computationScheduler = RxJavaSchedulersHook.createComputationScheduler();
        }
        s = schedulersHook.getIOScheduler();
        if (s != null) {
            ioScheduler = s;
        } else {
            ioScheduler = RxJavaSchedulersHook.createIoScheduler();
        }
        s = schedulersHook.getNewThreadScheduler();
        if (s != null) {
            newThreadScheduler = s;
        } else {
            newThreadScheduler = RxJavaSchedulersHook.createNewThreadScheduler();
        }
    }

    /**
     * Returns the computation {@link Scheduler}, passed through the scheduler hooks.
     *
     * @return the computation {@link Scheduler}
     */
    public static Scheduler computation() {
        // The hook runs on every call rather than once at construction, so the stored scheduler
        // itself is never replaced.
        return RxJavaHooks.onComputationScheduler(getInstance().computationScheduler);
    }

    /**
     * Returns the io {@link Scheduler}, passed through the scheduler hooks.
     *
     * @return the io {@link Scheduler}
     */
    public static Scheduler io() {
        return RxJavaHooks.onIOScheduler(getInstance().ioScheduler);
    }

    /**
     * Shuts down any schedulers that implement the {@link SchedulerLifecycle} interface.
     */
    synchronized void dispose() {
        // Only schedulers implementing SchedulerLifecycle are shut down; others are left
        // untouched.
        if (computationScheduler instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle) computationScheduler).shutdown();
        }
        if (ioScheduler instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle) ioScheduler).shutdown();
        }
        if (newThreadScheduler instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle) newThreadScheduler).shutdown();
        }
    }
}
