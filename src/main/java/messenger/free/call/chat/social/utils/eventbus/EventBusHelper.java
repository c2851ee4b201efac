/*
 * Passes register, unregister and post through to EventBus.getDefault(), so every caller shares
 * one bus.
 */
package messenger.free.call.chat.social.utils.eventbus;

/**
 * App-wide access to the default greenrobot EventBus.
 */
public class EventBusHelper {
    private static final EventBusHelper INSTANCE = new EventBusHelper();

    /**
     * Subclasses can exist, but getInstance always returns the one instance created here.
     */
    protected EventBusHelper() {
    }

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // EventBus throws if the subscriber has no @Subscribe methods.
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
