/*
 * Loads the page named by the launching intent's "login_link" extra into a WebView titled with the
 * "app_name" extra, with a progress bar and a pull-to-refresh that reloads the same link. A
 * toolbar action opens a side popup listing the apps built by AppScanner; picking one hands it and
 * the whole list to IntentHelper and closes this screen. initData reads the intent before setting
 * up the web view because setup loads loginLink. The apps field is shared by the popup and the
 * browser hand-off.
 */
package messenger.free.call.chat.social.modules.activities;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import java.io.File;
import java.util.List;

import messenger.free.call.chat.social.MessengerApplication;
import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.base.BaseActivity;
import messenger.free.call.chat.social.data.bean.FreeAppsInfo;
import messenger.free.call.chat.social.data.scan.AppScanner;
import messenger.free.call.chat.social.modules.adapters.AppsAdapterContract;
import messenger.free.call.chat.social.modules.adapters.FreeAppsAdapter;
import messenger.free.call.chat.social.modules.view.CompatWebView;
import messenger.free.call.chat.social.utils.IntentHelper;

public class FreeAppsBrowseActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView popupRecycler;
    private FreeAppsAdapter popupAdapter;
    private View popupView;

    private CompatWebView webView;
    private ProgressBar progressBar;

    private String appName;
    private String loginLink;
    private List<FreeAppsInfo> apps;

    @Override
    protected void initData() {
        loadIntentData();
        setupWebView();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_apps_browse;
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        this.appName = intent.getStringExtra("app_name");
        this.loginLink = intent.getStringExtra("login_link");

        // Built once per activity; the same list fills the popup and is passed along when an entry
        // is opened.
        this.apps = AppScanner.getInstance(MessengerApplication.getInstance()).buildFreeApps(-1);

        setTitle(this.appName);

        // Shows the up arrow, whose android.R.id.home click finishes the activity in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupWebView() {
        progressBar = findViewById(R.id.progress);
        webView = findViewById(R.id.apps_webview);
        webView.setOnScrollChangedCallback(new CompatWebView.OnScrollChangedCallback() {
            @Override
            public void onScrollChanged(int x, int y) {
                // Pull-to-refresh is enabled only when the page is scrolled to the top, so
                // dragging down inside a scrolled page scrolls it instead of reloading.
                // refreshLayout is assigned later in this method; the callback reads the field
                // only when it fires.
                if (y == 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        //set cache path
        File dir = getCacheDir();
        if (dir != null) {
            webSettings.setAppCachePath(dir.getAbsolutePath());
            webSettings.setAppCacheEnabled(true);
        }

        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        // Pinch zoom stays on, while setDisplayZoomControls(false) above hides the on-screen zoom
        // buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setAllowContentAccess(false);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A value of 100 means the load finished, so the bar is hidden. Any lower value
                // updates the bar and shows it again if hidden, so each new navigation or refresh
                // shows progress again.
                if (newProgress > 99) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        WebViewClient webViewClient = new WebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        webView.loadUrl(loginLink);
        refreshLayout = findViewById(R.id.container);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                webView.loadUrl(loginLink);
                // The spinner is stopped after a fixed 500 ms, whether or not the page has
                // finished loading; the progress bar still tracks the actual load.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.browse_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.show_left:
                // The icon switches to a cancel icon while the popup is open; the popup's dismiss
                // listener switches it back.
                item.setIcon(getResources().getDrawable(R.mipmap.ic_nav_cancel));
                showLeftPopup(item);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLeftPopup(final MenuItem item) {
        // A new popup, list and adapter are built on every call; the popupView, popupRecycler and
        // popupAdapter fields hold only the latest ones.
        final PopupWindow popupWindow = new PopupWindow();
        popupView = getLayoutInflater().inflate(R.layout.left_popup_layout, null);
        popupRecycler = popupView.findViewById(R.id.left_recyclerview);
        popupRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        popupRecycler.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                switch (keyCode) {
                    // Consumes the back key on the list so it closes the popup instead of reaching
                    // the activity.
                    case KeyEvent.KEYCODE_BACK:
                        popupWindow.dismiss();
                        result = true;
                        break;
                    default:
                        break;
                }
                return result;
            }
        });
        popupAdapter = new FreeAppsAdapter();
        popupAdapter.setItemViewType(1);
        popupAdapter.setOnItemClickListener(new AppsAdapterContract.ItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                popupWindow.dismiss();
                IntentHelper.openBrowserInNewTask(getApplicationContext(), (FreeAppsInfo) data, apps);
                finish();
            }
        });
        popupRecycler.setAdapter(popupAdapter);
        popupAdapter.setItems(apps);
        if (popupView != null)
            popupWindow.setContentView(popupView);

        popupWindow.setFocusable(true);
        // Sized to run from the web view's top edge to the bottom of the display and anchored
        // bottom-right. For a 1920 px display with the web view at y 210, the popup is 1710 px
        // tall.
        int maxHeight = getWindowManager().getDefaultDisplay().getHeight();
        int[] offsetLocations = new int[2];
        webView.getLocationOnScreen(offsetLocations);
        popupWindow.setWidth(getResources().getDimensionPixelOffset(R.dimen.left_popup_width));
        popupWindow.setHeight(maxHeight - offsetLocations[1]);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(refreshLayout, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                item.setIcon(getResources().getDrawable(R.mipmap.ic_show_left_white));
            }
        });
    }
}
