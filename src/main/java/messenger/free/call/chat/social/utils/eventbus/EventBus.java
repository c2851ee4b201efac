package messenger.free.call.chat.social.utils.eventbus;

/**
 * Another name for EventBusHelper; getInstance() returns the same shared helper.
 */
public class EventBus extends EventBusHelper {
}
