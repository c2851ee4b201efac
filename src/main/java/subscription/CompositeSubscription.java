package subscription;

import rx.Subscription;
import rx.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Subscription that can contain multiple other Subscriptions and unsubscribe them as a group.
 */
public final class CompositeSubscription implements Subscription {
    /**
     * Guarded by this. Created lazily and set back to null by clear and unsubscribe.
     */
    private Set<Subscription> subscriptions;
    private volatile boolean unsubscribed;

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    /**
     * Adds a subscription unless it is already unsubscribed.
     * <p>
     * If this container is already unsubscribed, the subscription
     * will be immediately unsubscribed.
     */
    public void add(final Subscription s) {
        // An already-unsubscribed child is dropped without being stored.
        if (s.isUnsubscribed()) {
            return;
        }
        // The volatile read is a lock-free fast path. The flag is checked again under the lock
        // because unsubscribe may set it in between. If it is set, control falls through and the
        // child is unsubscribed.
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        subscriptions = new HashSet<Subscription>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }
        }
        s.unsubscribe();
    }

    /**
     * Removes (and potentially unsubscribes) a subscription from
     * this container if it is contained in it.
     * <p>
     * If the other subscription hasn't been contained, it won't be
     * unsubscribed.
     * @param s the subscription to remove
     */
    public void remove(final Subscription s) {
        if (unsubscribed) {
            return;
        }
        boolean unsubscribe;
        synchronized (this) {
            if (unsubscribed || subscriptions == null) {
                return;
            }
            // Only a child that was actually held is unsubscribed. This happens after the lock is
            // released, so its callback runs without holding this container.
            unsubscribe = subscriptions.remove(s);
        }
        if (unsubscribe) {
            s.unsubscribe();
        }
    }

    /**
     * Removes and unsubscribes all contained subscriptions while this
     * container stays usable.
     */
    public void clear() {
        if (unsubscribed) {
            return;
        }
        Set<Subscription> oldSubscriptions;
        synchronized (this) {
            if (unsubscribed || subscriptions == null) {
                return;
            }
            oldSubscriptions = subscriptions;
            // The unsubscribed flag stays false, so later adds are still stored.
            subscriptions = null;
        }
        unsubscribeAll(oldSubscriptions);
    }

    @Override
    public void unsubscribe() {
        if (unsubscribed) {
            return;
        }
        Set<Subscription> oldSubscriptions;
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            // The flag is set in the same lock that swaps out the set. Any add that follows
            // unsubscribes its argument instead of storing it.
            unsubscribed = true;
            oldSubscriptions = subscriptions;
            subscriptions = null;
        }

        unsubscribeAll(oldSubscriptions);
    }

    /** Unsubscribes all items in the given collection. */
    private static void unsubscribeAll(Collection<Subscription> ccs) {
        if (ccs == null) {
            return;
        }
        // Every child is attempted even if earlier ones throw. The collected throwables are handed
        // over only after the loop.
        List<Throwable> es = null;
        for (Subscription v : ccs) {
            try {
                v.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        Exceptions.throwIfAny(es);
    }
}
