// Stand-in for the com.ads ad library (not served by any registry): a native ad that never fills,
// as NativeAd2 under the controller's names; render() does nothing.
package com.ads;

import android.view.ViewGroup;

public class NativeAdController extends NativeAd2 {

    public interface Listener extends NativeAdListener {
    }

    public void setListener(Listener listener) {
        setAdListener(listener);
    }

    public void render(int layoutId, ViewGroup container) {
    }
}
