package subscription;

import rx.Subscription;
import rx.internal.subscriptions.SequentialSubscription;

/**
 * Forwards both calls to its own SequentialSubscription, created once per wrapper.
 */
public final class SubscriptionWrapper implements Subscription {
    final SequentialSubscription delegate = new SequentialSubscription();

    @Override
    public boolean isUnsubscribed() {
        return delegate.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        delegate.unsubscribe();
    }
}
