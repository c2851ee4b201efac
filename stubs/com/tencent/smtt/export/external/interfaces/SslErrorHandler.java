// Stand-in for the Tencent X5 SDK (not served by any registry); the WebView stand-in fills it
// from android.webkit's SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

/** Answers an SSL error of the page being loaded. */
public interface SslErrorHandler {
    void cancel();
}
