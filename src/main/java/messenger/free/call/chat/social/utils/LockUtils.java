package messenger.free.call.chat.social.utils;

/**
 * Time checks for locking and refreshing.
 */
public class LockUtils {

    /**
     * True when more than the given number of minutes has passed since time (milliseconds since
     * the epoch).
     */
    public static boolean isExpired(long time, int minutes) {
        return System.currentTimeMillis() - time > minutes * 60 * 1000L;
    }
}
