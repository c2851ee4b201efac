package messenger.free.call.chat.social.base;

/**
 * Single-method callback that receives one result of type T.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
