// Stand-in for the com.nativeads ad library (not served by any registry): a native ad that never
// fills. load() reports onAdFailed to the listener on the main thread; showAd() does nothing.
package com.nativeads;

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

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (listener != null) {
                    listener.onAdFailed("no fill");
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void showAd(int layoutId, ViewGroup container) {
    }

    public void destroy() {
        listener = null;
    }
}
