// Stand-in for the Tencent X5 SDK (not served by any registry); WebView hands it
// android.webkit's download events.
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                         long contentLength);
}
