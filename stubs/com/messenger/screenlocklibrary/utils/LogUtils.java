// Replacement for the Messenger screen-lock library's LogUtils (not served by any registry). Logs
// only while Logger is enabled.
package com.messenger.screenlocklibrary.utils;

import android.util.Log;

public class LogUtils {

    public static boolean isDebug() {
        return Logger.enabled;
    }

    public static void log(String tag, String message) {
        d(tag, message);
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void d(String tag, String message) {
        Logger.debug(tag, message);
    }

    public static void i(String tag, String message) {
        if (Logger.enabled) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        if (Logger.enabled) {
            Log.e(tag, String.valueOf(message));
        }
    }
}
