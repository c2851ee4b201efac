// Replacement for the Messenger screen-lock library's LogUtil (not served by any registry).
package com.messenger.screenlocklibrary.utils;

public class LogUtil {

    public static void log(String tag, String message) {
        Logger.debug(tag, message);
    }
}
