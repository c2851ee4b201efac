/*
 * Shows a web page whose address and title arrive as intent extras, and hands link clicks to a
 * presenter instead of letting the WebView follow them. initData creates the presenter and then
 * calls initViews, which reads the extras, configures the WebView and starts the load. The toolbar
 * set up in initView gives an up arrow that closes the screen. When the device is offline at
 * start, an error layout replaces the page, and onPageFinished swaps the page back in once a load
 * completes with a network present. The back key steps through the WebView's history before
 * leaving the screen.
 */
package messenger.free.call.chat.social.modules.browser;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.messenger.screenlocklibrary.utils.NetworkUtils;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.base.BaseActivity;

/**
 * @描述 浏览器界面
 */

public class BrowserActivity extends BaseActivity implements BrowserContract.BrowserView {

    public static final String TAG = BrowserActivity.class.getSimpleName();
    /**
     * Keys are built from TAG, so this one is "BrowserActivity.EXTRA_URL"; whoever starts this
     * screen must fill the intent under the same strings.
     */
    private static final String EXTRA_URL = TAG + ".EXTRA_URL";
    private static final String EXTRA_TITLE = TAG + ".EXTRA_TITLE";
    /**
     * Read from the intent in initViews and loaded once there.
     */
    private String url;

    /**
     * Assigned from initData; handleUrl checks it for null, so a click arriving before then is
     * dropped.
     */
    private BrowserContract.BrowserPresenter presenter;

    @BindView(R.id.browser_web)
    WebView mWebView;

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.network_no_info_layout)
    View mNetworkView;

    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mProgress;
    /**
     * Installed on the WebView in initViews and shared for every page it loads.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page is revealed only when a network is present; if it is still offline, the
            // views keep whatever visibility they already had.
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                mNetworkView.setVisibility(View.INVISIBLE);
                mWebView.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from navigating by itself, so the link is not
            // followed unless something calls loadUrl after the presenter receives it.
            handleUrl(url);
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_privacy_activity;
    }

    @Override
    public void setPresenter(BrowserContract.BrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow arrives as the android.R.id.home item handled in onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initData() {
        // The presenter must exist before initViews starts the first load, because links on that
        // page reach it through handleUrl.
        setPresenter(new BrowserPresenterImpl(this));
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Stays true when the home item is handled here; any other item takes the superclass
        // answer.
        boolean ret = true;

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;

            default:
                ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web history; on the first page canGoBack is false and the default
        // handling leaves the screen.
        if (mWebView.canGoBack() && (keyCode == KeyEvent.KEYCODE_BACK)) {
            mWebView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void handleUrl(String url) {

        if (presenter != null) {
            presenter.onUrlClicked(url);
        }

    }

    @Override
    public void loadUrl(String url) {
        // mWebView is null before view binding and after the binding's unbind, so calls at those
        // times are ignored.
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    private void initViews() {
        // A missing extra gives null here for both the address and the title.
        url = getIntent().getStringExtra(EXTRA_URL);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        // If offline at start, the error layout is shown and the page and spinner are hidden, but
        // the load below still runs and onPageFinished can restore the page.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            mNetworkView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.INVISIBLE);
            mProgress.setVisibility(View.INVISIBLE);
        }


        mWebView.setWebViewClient(webViewClient);

        WebSettings settings = mWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);//设置可以支持缩放
        settings.setBuiltInZoomControls(true);//设置出现缩放工具
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);//扩大比例的缩放
        // Together with the wide viewport, this opens a page zoomed out to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        mWebView.loadUrl(url);
    }
}
