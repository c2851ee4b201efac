// Stand-in for the Tencent X5 SDK (not served by any registry). Pages run on android.webkit here,
// so no X5 core is ever installed.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    /** Version of the installed X5 core; 0 means none. */
    public static int getTbsVersion(Context context) {
        return 0;
    }
}
