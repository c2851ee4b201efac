/*
 * Under Robolectric, checks two things. ServiceLocator's schedulers must run work on threads named
 * for them. CompositeSubscription must behave correctly when unsubscribed and when cleared.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Scheduler;
import rx.Subscription;
import subscription.AtomicSubscription;
import subscription.CompositeSubscription;

@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {

    /**
     * Schedules one task on a new worker, waits for it, and returns the name of the thread it ran
     * on.
     */
    private static String runOn(Scheduler scheduler) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<String> thread = new AtomicReference<>();
        Scheduler.Worker worker = scheduler.createWorker();
        worker.schedule(() -> {
            thread.set(Thread.currentThread().getName());
            done.countDown();
        });
        // Fails the test if the task has not run within 5 seconds, since thread.get() would
        // otherwise return null.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Releases the worker so its thread is not held after the check.
        worker.unsubscribe();
        return thread.get();
    }

    @Test
    public void schedulersRunWorkOnTheirOwnThreads() throws InterruptedException {
        // The prefixes match the names that RxJava's computation and io thread factories give
        // their threads.
        assertTrue(runOn(ServiceLocator.computation()).startsWith("RxComputation"));
        assertTrue(runOn(ServiceLocator.io()).startsWith("RxIo"));
    }

    @Test
    public void compositeUnsubscribesWhatItHoldsAndLateChildren() {
        CompositeSubscription composite = new CompositeSubscription();
        Subscription first = new AtomicSubscription();
        composite.add(first);
        assertFalse(first.isUnsubscribed());

        // Unsubscribing the composite also unsubscribes every child it holds.
        composite.unsubscribe();
        assertTrue(composite.isUnsubscribed());
        assertTrue(first.isUnsubscribed());

        Subscription late = new AtomicSubscription();
        // After the composite is unsubscribed, an added child is unsubscribed at once instead of
        // being kept.
        composite.add(late);
        assertTrue(late.isUnsubscribed());
    }

    @Test
    public void clearUnsubscribesChildrenButKeepsTheCompositeOpen() {
        CompositeSubscription composite = new CompositeSubscription();
        final int[] calls = {0};
        // The action counts how many times the child's unsubscribe runs.
        composite.add(AtomicSubscription.create(() -> calls[0]++));
        // clear unsubscribes the children exactly once, but unlike unsubscribe it leaves the
        // composite open. Later additions therefore stay subscribed.
        composite.clear();
        assertEquals(1, calls[0]);
        assertFalse(composite.isUnsubscribed());

        Subscription next = new AtomicSubscription();
        composite.add(next);
        assertFalse(next.isUnsubscribed());
    }
}
