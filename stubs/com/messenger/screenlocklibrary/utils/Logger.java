// Replacement for the Messenger screen-lock library's logger (not served by any registry). Its
// switch also governs LogUtil and LogUtils.
package com.messenger.screenlocklibrary.utils;

import android.util.Log;

public class Logger {

    static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
