/*
 * Wraps the X5 web view so that page, progress, title, error and download events reach one
 * optional WebViewListener. The two-argument constructor installs a WebViewClient, a
 * WebChromeClient and a DownloadListener held in fields, then applies the settings. Each client
 * logs through LogUtils and forwards to the listener given to setX5WebviewListener, skipping the
 * call when none is set. Downloads pass through a confirmation dialog and then the system
 * DownloadManager. When LogUtils reports debug mode, drawChild paints process, core and device
 * details over the page.
 */
package messenger.free.call.chat.social.modules.browser.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import com.messenger.screenlocklibrary.utils.LogUtils;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import messenger.free.call.chat.social.MessengerApplication;
import messenger.free.call.chat.social.R;

public class X5WebView extends WebView {

    private static final String TAG = X5WebView.class.getSimpleName();

    /**
     * Single receiver for forwarded events. It may be null, and every forwarding site checks for
     * that; setting a new one replaces the old.
     */
    private WebViewListener listener;

    /**
     * Each method mirrors the client callback of the same name and receives that callback's
     * arguments unchanged, including the SSL error handler.
     */
    public interface WebViewListener {
        public void onProgressChanged(WebView view, int p);

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response);

        void onReceivedTitle(WebView view, String title);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

    }

    /**
     * Sets only a background color. Unlike the attribute constructor, it installs no clients,
     * download handling or settings, so the listener gets no events from views built this way.
     */
    public X5WebView(Context context) {
        super(context);
        setBackgroundColor(85621);

    }

    private static boolean smallWebViewEnabled = false;

    public static void setSmallWebViewEnabled(boolean enabled) {
        smallWebViewEnabled = enabled;
    }

    /**
     * The cast requires the parent to have given this view RelativeLayout.LayoutParams. Left,
     * right and bottom margins are reset to 0. Setting the params again makes the new top margin
     * take effect in the next layout.
     */
    public void setMarginTop(float marginTop) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.getLayoutParams();
        lp.setMargins(0, (int) marginTop, 0, 0);
        this.setLayoutParams(lp);
    }


    /**
     * Field initializers for webViewClient, chromeClient and downloadListener run after super
     * returns and before this body, so the objects passed to the setters are already built.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWebViewClient(webViewClient);
        this.setWebChromeClient(chromeClient);
        this.setDownloadListener(downloadListener);

        initSettings();
        // Applies clickability to the inner view returned by getView as well as to this wrapper.
        this.getView().setClickable(true);
    }


    /**
     * Enables JavaScript, DOM storage, web databases, the app cache and geolocation, and turns on
     * zoom with built-in controls and a wide viewport. Each storage area is placed in its own
     * private app directory.
     */
    private void initSettings() {
        WebSettings webSetting = this.getSettings();

        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setCacheMode(2);
        // Long.MAX_VALUE gives the app cache no practical size limit.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Context.getDir creates each named directory in the app's private data area when it does
        // not exist yet.
        webSetting.setAppCachePath(MessengerApplication.getAppContext().getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(MessengerApplication.getAppContext().getDir("databases", Context.MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(MessengerApplication.getAppContext().getDir("geolocation", Context.MODE_PRIVATE)
                .getPath());
    }

    /**
     * Children are drawn first, so the overlay sits above the page, and super's result is returned
     * unchanged. In debug mode four text lines are drawn at x 10 and y 50, 100, 150 and 200. The
     * second line shows the X5 core version when getX5WebViewExtension is non-null, and otherwise
     * reads "Sys Core". save and restore keep the paint settings from leaking into later drawing.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        if (LogUtils.isDebug()) {
            canvas.save();
            Paint paint = new Paint();
            paint.setColor(0x7fff0000);
            paint.setTextSize(24.f);
            paint.setAntiAlias(true);
            if (getX5WebViewExtension() != null) {
                canvas.drawText(this.getContext().getPackageName() + "-pid:" + android.os.Process.myPid(), 10, 50, paint);
                canvas.drawText("X5  Core:" + QbSdk.getTbsVersion(this.getContext()), 10, 100, paint);
            } else {
                canvas.drawText(this.getContext().getPackageName() + "-pid:" + android.os.Process.myPid(), 10, 50, paint);
                canvas.drawText("Sys Core", 10, 100, paint);
            }
            canvas.drawText(Build.MANUFACTURER, 10, 150, paint);
            canvas.drawText(Build.MODEL, 10, 200, paint);
            canvas.restore();
        }
        return ret;
    }

    public void setX5WebviewListener(WebViewListener listener) {
        this.listener = listener;
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this view load every URL itself. URLs containing "download" are
            // loaded too, only without the log line.
            if (url.indexOf("download") == -1) {
                LogUtils.i(TAG, "shouldOverrideUrlLoading url=" + url);
            }
            return false;
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String username, String password) {
            // Every HTTP authentication challenge is cancelled without a prompt. The username and
            // password arguments are not used.
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.i(TAG, "onPageStarted");
            // The listener hears about the page start before the base client handles it.
            if (X5WebView.this.listener != null) {
                X5WebView.this.listener.onPageStarted(view, url, favicon);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.i(TAG, "onPageFinished url=" + url);
            if (X5WebView.this.listener != null) {
                X5WebView.this.listener.onPageFinished(view, url);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // super is not called here. The handler goes only to the listener, so whether the load
            // proceeds or is cancelled depends on what the listener does with it. The log records
            // the view's current URL.
            LogUtils.e(TAG, "=============onReceivedSslError=================>>>1:" + view.getUrl());

            if (X5WebView.this.listener != null) {
                X5WebView.this.listener.onReceivedSslError(view, handler, error);

            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Unlike the page start and finish callbacks, the base client runs first and the
            // listener second for both error callbacks.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (X5WebView.this.listener != null) {
                X5WebView.this.listener.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            super.onReceivedHttpError(view, request, response);
            if (X5WebView.this.listener != null) {
                X5WebView.this.listener.onReceivedHttpError(view, request, response);
            }
        }

    };

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int p) {
            // p is the load progress reported by the engine, forwarded before super.
            if (X5WebView.this.listener != null) {
                X5WebView.this.listener.onProgressChanged(view, p);
            }
            super.onProgressChanged(view, p);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title is logged and then forwarded after the base client has seen it.
            super.onReceivedTitle(view, title);
            LogUtils.i(TAG, "title===" + title);
            if (X5WebView.this.listener != null) {
                X5WebView.this.listener.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

    };


    private DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            LogUtils.d(TAG, url + ":\n" + userAgent + ":\n" + contentDisposition + ":\n" + mimetype + ":\n" + contentLength);
            final String fileName = URLUtil
                    .guessFileName(url, contentDisposition, mimetype);

            AlertDialog d = new AlertDialog.Builder(getContext()).setTitle(R.string.x5webview_download_ok)
                    .setMessage(fileName)
                    .setPositiveButton(R.string.x5webview_download_ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    // No request is queued when no name could be guessed. url and
                                    // fileName are final so that this click handler can capture
                                    // them.
                                    if (!TextUtils.isEmpty(fileName)) {

                                        DownloadManager.Request request =
                                                new DownloadManager.Request(Uri.parse(url));
                                        // The file is saved in the public Download folder of
                                        // external storage with the guessed name. The system
                                        // DownloadManager, obtained through the application
                                        // context, performs the transfer.
                                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                                        DownloadManager downloadManager =
                                                (DownloadManager) MessengerApplication.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                        downloadManager.enqueue(request);
                                    }
                                }

                            }
                    )
                    .setNegativeButton(R.string.common_dialog_cancel,
                            new DialogInterface.OnClickListener() {
                                // Cancel and back-press only log; the dialog closes by default and
                                // nothing is downloaded.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LogUtils.d(TAG, "setNegativeButton");
                                }
                            })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            LogUtils.d(TAG, "onCancel");
                        }
                    })
                    .create();
            // Each download event builds and shows its own dialog.
            if (!d.isShowing()) {
                d.show();
            }

        }
    };

}
