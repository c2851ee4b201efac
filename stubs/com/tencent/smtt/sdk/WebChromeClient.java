// Stand-in for the Tencent X5 SDK (not served by any registry); WebView hands it
// android.webkit's chrome events. The defaults do nothing.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }
}
