// Stand-in for the Tencent X5 SDK (not served by any registry); the WebView stand-in fills it
// from android.webkit's HttpAuthHandler.
package com.tencent.smtt.export.external.interfaces;

/** Answers a page's HTTP auth request. */
public interface HttpAuthHandler {
    void cancel();
}
