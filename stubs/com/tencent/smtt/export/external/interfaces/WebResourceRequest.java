// Stand-in for the Tencent X5 SDK (not served by any registry); the WebView stand-in passes one
// for each request android.webkit reports.
package com.tencent.smtt.export.external.interfaces;

/** A resource request of the page; the project reads nothing from it. */
public interface WebResourceRequest {
}
