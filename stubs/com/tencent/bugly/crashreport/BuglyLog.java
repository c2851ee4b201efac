// Stand-in for the Tencent Bugly crash-report SDK (not served by any registry): writes to logcat
// only.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class BuglyLog {

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
