// Stand-in for the com.ads ad library (not served by any registry): creates a native ad controller
// and starts its (always failing) load.
package com.ads;

import android.content.Context;

public class AdManager {

    public static NativeAdController createNativeAd(Context context, String[] adIds) {
        NativeAdController controller = new NativeAdController();
        controller.load();
        return controller;
    }
}
