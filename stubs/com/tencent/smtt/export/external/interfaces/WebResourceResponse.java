// Stand-in for the Tencent X5 SDK (not served by any registry): it is an android.webkit
// WebResourceResponse, so the WebView stand-in hands it to android.webkit as it is.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

public class WebResourceResponse extends android.webkit.WebResourceResponse {

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
