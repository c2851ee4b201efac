// Stand-in for the com.ads ad library (not served by any registry): a native ad that never fills.
// Its load reports onAdFailed to the listener on the main thread; render() does nothing.
package com.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class NativeAdController {

    public interface Listener {
        void onAdLoaded();

        void onAdFailed(String error);

        void onAdClicked();
    }

    private Listener listener;

    public void setListener(Listener listener) {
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

    public void render(int layoutId, ViewGroup container) {
    }
}
