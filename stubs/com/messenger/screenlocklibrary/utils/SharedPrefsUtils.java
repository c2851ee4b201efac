// Replacement for the Messenger screen-lock library's preference helper (not served by any
// registry). LockPrefs writes to the same file, so values stored there are read back here.
package com.messenger.screenlocklibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtils {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("screen_lock_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
