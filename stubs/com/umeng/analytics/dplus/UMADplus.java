// Stand-in for the Umeng analytics SDK (not served by any registry): events are dropped.
package com.umeng.analytics.dplus;

import android.content.Context;

import java.util.Map;

public class UMADplus {

    public static void track(Context context, String event, Map<String, Object> properties) {
    }
}
