package subscription;

import reactive.Subscription;
import reactive.internal.subscriptions.DelegateSubscription;

/**
 * Forwards both calls to its own DelegateSubscription, created once per wrapper.
 */
public final class SubscriptionWrapper implements Subscription {
    final DelegateSubscription delegate = new DelegateSubscription();

    @Override
    public boolean isUnsubscribed() {
        return delegate.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        delegate.unsubscribe();
    }
}
