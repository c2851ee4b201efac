// Replacement for the Messenger screen-lock library's lock settings (not served by any registry);
// stored in SharedPrefsUtils' preference file.
package com.messenger.screenlocklibrary.utils;

import android.content.Context;

public class LockPrefs {

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPrefsUtils.putBoolean(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPrefsUtils.prefs(context).edit().putInt(key, value).apply();
    }
}
