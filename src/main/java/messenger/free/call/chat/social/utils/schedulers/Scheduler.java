package messenger.free.call.chat.social.utils.schedulers;

/**
 * Supplies the schedulers for background work and for delivering results.
 */
public interface Scheduler {
    rx.Scheduler io();

    rx.Scheduler ui();
}
