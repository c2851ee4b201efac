// Stand-in for the Messenger ads library (not served by any registry): setup calls do nothing.
package com.messenger.android.lib.ads;

import android.content.Context;

public class MessengerAds {

    public static void init(Context context, String appId, boolean debug, boolean testMode) {
    }

    public static void setOrganic(Context context, boolean organic) {
    }
}
