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
     * The provider for the primary scheduler.
     */
    private final Scheduler primaryProvider;

    /**
     * The provider for the secondary scheduler.
     */
    private final Scheduler secondaryProvider;

    /**
     * The provider for the tertiary scheduler.
     */
    private final Scheduler tertiaryProvider;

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
        // Each of the three slots takes the provider's scheduler when it is non-null and falls
        // back to the matching default factory otherwise.
        RxJavaPlugins hooks = RxJavaPlugins.getInstance();
        RxJavaSchedulersHook provider = hooks.getSchedulersHook();
        Scheduler s = provider.getComputationScheduler();
        if (s != null) {
            primaryProvider = s;
        } else {
            primaryProvider = RxJavaSchedulersHook.createComputationScheduler();
        }
        s = provider.getIOScheduler();
        if (s != null) {
            secondaryProvider = s;
        } else {
            secondaryProvider = RxJavaSchedulersHook.createIoScheduler();
        }
        s = provider.getNewThreadScheduler();
        if (s != null) {
            tertiaryProvider = s;
        } else {
            tertiaryProvider = RxJavaSchedulersHook.createNewThreadScheduler();
        }
    }

    /**
     * Returns the primary {@link Scheduler}, passed through the scheduler hooks.
     *
     * @return the primary {@link Scheduler}
     */
    public static Scheduler primary() {
        // The hook runs on every call rather than once at construction, so the stored scheduler
        // itself is never replaced.
        return RxJavaHooks.onComputationScheduler(getInstance().primaryProvider);
    }

    /**
     * Returns the secondary {@link Scheduler}, passed through the scheduler hooks.
     *
     * @return the secondary {@link Scheduler}
     */
    public static Scheduler secondary() {
        return RxJavaHooks.onIOScheduler(getInstance().secondaryProvider);
    }

    /**
     * Shuts down any schedulers that implement the {@link SchedulerLifecycle} interface.
     */
    synchronized void dispose() {
        // Only schedulers implementing SchedulerLifecycle are shut down; others are left
        // untouched.
        if (primaryProvider instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle) primaryProvider).shutdown();
        }
        if (secondaryProvider instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle) secondaryProvider).shutdown();
        }
        if (tertiaryProvider instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle) tertiaryProvider).shutdown();
        }
    }
}
