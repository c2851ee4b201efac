package subscription;

import rx.Subscription;
import rx.functions.Action0;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscription that runs its action at most once when unsubscribed,
 * tracking its state through an atomic reference.
 */
public final class AtomicSubscription implements Subscription {
    /**
     * Null means no action and still subscribed. EMPTY marks the unsubscribed state.
     */
    final AtomicReference<Action0> ref;

    static final Action0 EMPTY = new Action0() {
        @Override
        public void call() {
        }
    };

    /** Creates a subscription without an action. */
    public AtomicSubscription() {
        ref = new AtomicReference<Action0>();
    }

    /**
     * Creates an AtomicSubscription with the given action.
     * @param action the action to invoke when this subscription is unsubscribed
     */
    private AtomicSubscription(Action0 action) {
        ref = new AtomicReference<Action0>(action);
    }

    /**
     * Creates an AtomicSubscription with the given action.
     * @param action the action to invoke when this subscription is unsubscribed
     */
    public static AtomicSubscription create(Action0 action) {
        return new AtomicSubscription(action);
    }

    @Override
    public boolean isUnsubscribed() {
        // A subscription created without an action reports false here until unsubscribe swaps
        // EMPTY in.
        return ref.get() == EMPTY;
    }

    @Override
    public void unsubscribe() {
        Action0 action = ref.get();
        if (action != EMPTY) {
            // getAndSet lets exactly one caller obtain the real action, so it runs at most once
            // even under concurrent calls.
            action = ref.getAndSet(EMPTY);
            if (action != null && action != EMPTY) {
                action.call();
            }
        }
    }
}
