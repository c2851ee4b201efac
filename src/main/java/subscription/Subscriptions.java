package subscription;

import rx.Subscription;
import rx.functions.Action0;

/**
 * Utility class for {@link Subscription} instances.
 */
public final class Subscriptions {

    /**
     * A {@link Subscription} that does nothing.
     *
     * @return an empty {@link Subscription}
     */
    public static Subscription empty() {
        // Every call returns the same shared instance. It reports unsubscribed from the start, so
        // CompositeSubscription.add ignores it.
        return EMPTY;
    }

    private static final EmptySubscription EMPTY = new EmptySubscription();

    /**
     * Creates a {@link Subscription} by wrapping the given {@link Action0}.
     *
     * @param action the {@link Action0} to wrap
     * @return a {@link Subscription} wrapping {@code action}
     */
    public static Subscription create(final Action0 action) {
        // A null action is accepted. Unsubscribing then only flips the state and runs nothing.
        return AtomicSubscription.create(action);
    }

    private static final class EmptySubscription implements Subscription {

        @Override
        public void unsubscribe() {
        }

        @Override
        public boolean isUnsubscribed() {
            return true;
        }
    }
}
