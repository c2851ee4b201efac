// Stand-in for the Messenger ads library (not served by any registry): an interstitial that never
// fills. load() reports onAdFailed to the listener on the main thread; show() does nothing.
package com.messenger.android.lib.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MessengerInterstitialAd {

    private MessengerAdListener listener;

    public MessengerInterstitialAd(Context context, String[] adIds) {
    }

    public void setMessengerAdListener(MessengerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (listener != null) {
                    listener.onAdFailed();
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
