// Stand-in for the Tencent X5 SDK (not served by any registry); the WebView stand-in passes one
// for each SSL error android.webkit reports.
package com.tencent.smtt.export.external.interfaces;

/** The SSL error of a page load; the project reads nothing from it. */
public interface SslError {
}
