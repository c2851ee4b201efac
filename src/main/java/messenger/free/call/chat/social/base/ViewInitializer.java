package messenger.free.call.chat.social.base;

/**
 * Declares the unsubscribe, subscribe and data setup steps of a presenter.
 */
public interface ViewInitializer {

    void unsubscribe();

    void subscribe();

    void initData();
}
