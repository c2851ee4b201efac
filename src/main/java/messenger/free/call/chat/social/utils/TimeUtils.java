/*
 * Thin wrappers over the system clock in milliseconds and a date format of two-digit month and day
 * and four-digit year, joined by dots.
 */
package messenger.free.call.chat.social.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static final String formatDate(Date date) {
        // Creating the formatter per call means no SimpleDateFormat, which is not thread-safe, is
        // shared between threads; the default locale applies.
        return new SimpleDateFormat("MM.dd.yyyy").format(date);
    }
}
