package messenger.free.call.chat.social.base;

/**
 * Single-method callback that receives its presenter of type T.
 */
public interface ResultCallback<T> {
    void setPresenter(T presenter);
}
