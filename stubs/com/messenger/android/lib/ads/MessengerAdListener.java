// Stand-in for the Messenger ads library (not served by any registry): callbacks with empty defaults.
package com.messenger.android.lib.ads;

public class MessengerAdListener {

    public void onAdLoaded() {
    }

    public void onAdFailed() {
    }

    public void onAdClosed() {
    }
}
