package subscription;

import reactive.Subscription;
import reactive.functions.Action;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscription that runs its action at most once when unsubscribed,
 * tracking its state through an atomic reference.
 */
public final class AtomicSubscription implements Subscription {
    /**
     * Null means no action and still subscribed. EMPTY marks the unsubscribed state.
     */
    final AtomicReference<Action> ref;

    static final Action EMPTY = new Action() {
        @Override
        public void run() {
        }
    };

    /** Creates a subscription without an action. */
    public AtomicSubscription() {
        ref = new AtomicReference<Action>();
    }

    /**
     * Creates an AtomicSubscription with the given action.
     * @param run the action to invoke when this subscription is unsubscribed
     */
    private AtomicSubscription(Action run) {
        ref = new AtomicReference<Action>(run);
    }

    /**
     * Creates an AtomicSubscription with the given action.
     * @param run the action to invoke when this subscription is unsubscribed
     */
    public static AtomicSubscription create(Action run) {
        return new AtomicSubscription(run);
    }

    @Override
    public boolean isUnsubscribed() {
        // A subscription created without an action reports false here until unsubscribe swaps
        // EMPTY in.
        return ref.get() == EMPTY;
    }

    @Override
    public void unsubscribe() {
        Action action = ref.get();
        if (action != EMPTY) {
            // getAndSet lets exactly one caller obtain the real action, so it runs at most once
            // even under concurrent calls.
            action = ref.getAndSet(EMPTY);
            if (action != null && action != EMPTY) {
                action.run();
            }
        }
    }
}
