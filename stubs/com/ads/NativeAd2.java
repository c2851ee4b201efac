// Stand-in for the com.ads ad library (not served by any registry): a native ad that never fills.
// load() reports onAdFailed to the listener on the main thread; show() does nothing.
package com.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class NativeAd2 {

    public interface NativeAdListener {
        void onAdLoaded();

        void onAdFailed(String description);

        void onAdClicked();
    }

    private NativeAdListener listener;

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (listener != null) {
                    listener.onAdFailed("no fill");
                }
            }
        });
    }

    public void show(int layoutId, ViewGroup container) {
    }
}
