// Stand-in for the com.ads ad library (not served by any registry): creates an ad and starts its
// (always failing) load, so a listener set right after the call is told.
package com.ads;

import android.content.Context;

public class NativeAdLoader {

    public static NativeAd2 load(Context context, String[] adIds) {
        NativeAd2 ad = new NativeAd2();
        ad.load();
        return ad;
    }
}
