/*
 * Shows a web page in an embedded web view under a toolbar with an address text, back and forward,
 * bookmark, clear-data, home and menu buttons, plus a search overlay that slides in over the page.
 * The page to open and a password flag come in through the fragment arguments, and initViews loads
 * that page. Web view callbacks drive a shared securityState: onPageStarted resets it to 0,
 * onProgressChanged or onPageFinished move it to 1, and the error callbacks set it to 3. onStarted
 * then runs a scan line back and forth while the presenter reports started, and onStopped picks
 * the security icon from that state. The presenter must be set through setPresenter before
 * onResume, since bookmarks, search URLs and lock timestamps all go through it.
 */
package messenger.free.call.chat.social.modules.browser.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.base.BaseFragment;
import messenger.free.call.chat.social.data.search2.SearchPage;
import messenger.free.call.chat.social.data.model.HotWord;
import messenger.free.call.chat.social.data.search.link.LinkItem;
import messenger.free.call.chat.social.modules.browser.bookmarks.BookMarksActivity;
import messenger.free.call.chat.social.modules.browser.main.BrowserSafeActivity;
import messenger.free.call.chat.social.modules.browser.main.SearchLayout;
import messenger.free.call.chat.social.modules.browser.utils.X5WebView;
import messenger.free.call.chat.social.modules.view.HorizontalProgress;
import messenger.free.call.chat.social.utils.AnimatorUtils;
import messenger.free.call.chat.social.utils.LockUtils;
import messenger.free.call.chat.social.utils.PopupUtils;
import messenger.free.call.chat.social.utils.eventbus.EventBusHelper;
import messenger.free.call.chat.social.utils.helpers.ChannelHelper;

/**
 * 浏览搜索
 */

public class BrowseSearchFragment extends BaseFragment
        implements com.github.ikidou.fragmentBackHandler.FragmentBackHandler, SearchLayout.OnCloseClickListener, SearchLayout.OnHotWordListener,
        BrowseSearchContract.BrowseSearchView, X5WebView.WebViewListener {

    private static final String tag = BrowseSearchFragment.class.getSimpleName();

    @BindView(R.id.browse_search_icon)
    ImageView mSearchIconImg;
    @BindView(R.id.browse_search_url)
    TextView mSearchUrlTv;
    @BindView(R.id.browse_search_refresh)
    ImageView mSearchRefreshImg;
    @BindView(R.id.browse_search_close)
    ImageView mSearchCloseImg;
    @BindView(R.id.browse_search_back)
    ImageView mSearchBackImg;
    @BindView(R.id.browse_search_forward)
    ImageView mSearchForwardImg;
    @BindView(R.id.browse_search_webview)
    X5WebView mBrowseWebView;
    @BindView(R.id.browse_search_progressBar)
    HorizontalProgress mBrowserProgressBar;
    @BindView(R.id.browse_search_scanline)
    ImageView mScanLineImg;
    @BindView(R.id.browse_search_layout)
    SearchLayout mSearchLayout;
    @BindView(R.id.browse_search_transitions)
    ViewGroup mTransitionsContainer;
    @BindView(R.id.browse_search_add_bookmarks_img)
    ImageView mAddBookMarksImg;
    @BindView(R.id.common_toolbar)
    Toolbar mCommonToolbar;
    @BindView(R.id.browse_search_back_llyt)
    LinearLayout mSearchBackLlyt;
    @BindView(R.id.browse_search_forward_llyt)
    LinearLayout mForwardLlyt;
    @BindView(R.id.browse_search_add_bookmarks_llyt)
    LinearLayout mAddBookMarksLlyt;
    @BindView(R.id.browse_search_clean_llyt)
    LinearLayout mCleanLlyt;
    @BindView(R.id.browse_search_home_llyt)
    LinearLayout mHomeLlyt;
    @BindView(R.id.browse_search_setting_llyt)
    LinearLayout mSearchSettingLlyt;

    private int defaultDuration = 150;
    private ObjectAnimator toolbarAnimator;
    private ObjectAnimator webViewAnimator;
    private AnimatorSet toolbarSet;
    private float rotation = 0.0F;
    /**
     * backwardRunning and forwardRunning are set when their scan set starts and cleared in its end
     * callback, so each direction can check that the other is idle before starting it.
     */
    private boolean backwardRunning;
    private boolean forwardRunning;
    private BrowseSearchContract.BrowseSearchPresenter presenter;
    private AnimatorSet scanForwardSet;
    private AnimatorSet scanBackwardSet;
    /**
     * pageTitle and pageUrl describe the current page. pageUrl is rewritten by loadContent,
     * applySearch and every onPageFinished, so refresh and the bookmark checks use the last
     * address the view settled on, including after a redirect.
     */
    private String pageTitle = "";
    private String pageUrl = "";
    /**
     * Only one progress animation runs at a time; animateProgressBar cancels this one before
     * replacing it.
     */
    private ObjectAnimator progressAnimator;
    /**
     * Once this reaches 100, onProgressChanged ignores further values until onPageStarted resets
     * it to 0.
     */
    private int progressValue = 0;
    private ObjectAnimator hideAnimator;
    /**
     * startToolbarAnimation runs from onPageStarted only while this is false, and the animation's
     * start sets it back to true.
     */
    private boolean showToolbar = true;
    private boolean toolbarAnimating = false;
    /**
     * Page state read by onStopped and clickBrowserIcon: 0 while loading, 1 after a load
     * completed, 3 after a load or HTTP error; onStopped also maps 2 to the danger icon.
     */
    private int securityState = 0;
    private ObjectAnimator extraAnimator;
    private AnimatorSet extraSet;
    /**
     * Read from the arguments; the menu's bookmarks entry opens BookMarksActivity only when this
     * is true.
     */
    private boolean verifyPassword;
    /**
     * When true, the next onPageFinished leaves the address text alone and clears the flag, so
     * only that one update is skipped.
     */
    private boolean skipUrlUpdate;
    private LinkItem searchContent;
    private boolean isHotWord;
    private boolean isVerifying;

    /**
     * The keys written here are the ones initViews reads back, so they must stay in sync; the
     * LinkItem goes through putSerializable and may be null.
     */
    public static BrowseSearchFragment newInstance(LinkItem content, boolean verifyPassword) {
        BrowseSearchFragment fragment = new BrowseSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("SEARCH_CONTENT", content);
        bundle.putBoolean("EXTRA_IS_VERIFY_PASSWORD", verifyPassword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browse_search_layout;
    }

    @Override
    protected void initViews(View rootView) {
        // Scan geometry: the line travels from fully off screen on the left (-scanLineWith) to the
        // screen width minus the web view margin. For example, with a 1080 px screen, a 60 px line
        // and a 138 px margin, the forward pass moves from -60 to 942 px in 1000 ms.
        int screenWith = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int scanLineWith = ContextCompat.getDrawable(getContext(), R.mipmap.browser_scan_line).getMinimumWidth();
        int webViewMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.layout_dimens_46);
        ObjectAnimator setIn = AnimatorUtils.createRotationYAnimator(mScanLineImg, -180.0F, 0.0F, 0, 100L);
        ObjectAnimator setOut = AnimatorUtils.createRotationYAnimator(mScanLineImg, 0.0F, 180.0F, 0, 100L);
        ObjectAnimator scanForward = AnimatorUtils.createTranslationXAnimator(mScanLineImg,
                -scanLineWith,
                screenWith - webViewMargin,
                1000L);
        // A linear interpolator keeps the sweep at constant speed, so the forward and backward
        // passes look symmetric.
        scanForward.setInterpolator(new LinearInterpolator());
        ObjectAnimator scanBackward = AnimatorUtils.createTranslationXAnimator(mScanLineImg,
                screenWith - webViewMargin,
                -scanLineWith,
                1000L);
        scanBackward.setInterpolator(new LinearInterpolator());
        // Each pass is followed by a 100 ms flip, built from rotation values 0 to 180 forward and
        // -180 to 0 backward, so the line turns round before it sweeps back.
        scanForwardSet = new AnimatorSet();
        scanForwardSet.playSequentially(scanForward, setOut);
        scanBackwardSet = new AnimatorSet();
        scanBackwardSet.playSequentially(scanBackward, setIn);
        // Parks the line off screen to the left until the first scan starts, matching the start
        // value of the forward pass.
        mScanLineImg.setX(-scanLineWith);
        mSearchLayout.setOnCloseClickListener(this);
        mSearchLayout.setOnEnterClickListener(this);
        mSearchLayout.setShowContentLayout(false);
        mSearchLayout.setTouchLayoutBg(R.color.common_sixty_black);
        mSearchLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        mBrowseWebView.setX5WebviewListener(this);
        // Without arguments searchContent stays null, and loadContent then loads an empty URL with
        // an empty title.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.searchContent = (LinkItem) bundle.getSerializable("SEARCH_CONTENT");
            this.verifyPassword = bundle.getBoolean("EXTRA_IS_VERIFY_PASSWORD");
        }
        loadContent(searchContent);
    }

    /**
     * Below API 21 this uses the synchronous remove calls; from 21 on it uses the callback-taking
     * variants with no callback. Both paths then flush so the cleared cookie state is written out.
     */
    private void clearWebCache() {
        CookieManager cookie = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cookie.removeSessionCookie();
            cookie.removeAllCookie();
            cookie.flush();
        } else {
            cookie.removeAllCookies(null);
            cookie.removeSessionCookies(null);
            cookie.flush();
        }
    }

    /**
     * 加载网页
     *
     * @param searchContent 搜索内容
     */
    public void loadContent(LinkItem searchContent) {
        // The fields are set before refreshUrlText because that method reads pageTitle; the
        // address bar shows the item's title, not its URL.
        if (searchContent != null) {
            pageUrl = searchContent.getUrl();
            // isHotWord is taken from the item's hot-word flag and is passed along when a bookmark
            // is added.
            isHotWord = searchContent.isHotWord();
            pageTitle = searchContent.getTitle();
        } else {
            pageUrl = "";
            pageTitle = "";
            isHotWord = false;
        }
        refreshUrlText();
        mBrowseWebView.loadUrl(pageUrl);
        mBrowseWebView.requestFocus();
        // createInstance runs before getInstance, because getInstance expects an instance to exist
        // already.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 退出锁定处理
     */
    public void exitIfLocked() {
        // A stored time of 0 counts as never recorded and never triggers the lock. When LockUtils
        // reports the time expired, presenter data, cookies and web storage are wiped, this screen
        // is closed and BrowserSafeActivity is started in its place.
        Long lastUpdateTime = presenter.getLastUpdateTime();
        if ((lastUpdateTime != 0L) && (LockUtils.isExpired(Long.valueOf(lastUpdateTime), 1))) {
            presenter.clearData();
            clearWebCache();
            WebStorage.getInstance().deleteAllData();
            getActivity().finish();
            BrowserSafeActivity.start(getContext(), false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bookmarks may change while this screen is hidden, so the icon is recomputed for pageUrl
        // on every resume; unsubscribe in onPause pairs with this subscribe.
        presenter.subscribe();
        setBookmarkIcon(presenter.isBookmarked(pageUrl));
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void showSearchIcon(int icon) {
        mSearchLayout.setSearchIcon(icon);
    }

    @Override
    public void onBookmarkAdded() {
        setBookmarkIcon(true);
    }

    @Override
    public void setPresenter(BrowseSearchContract.BrowseSearchPresenter presenter) {
        // checkNotNull throws for null, so presenter is never null once this has run.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onClose() {
        // The isShow guard keeps repeated close calls, for example from onBackPressed and
        // applySearch, from starting the exit animation twice; the toolbar's Y position anchors
        // the animation.
        if (mSearchLayout.isShow()) {
            mSearchLayout.setShow(false);
            mSearchLayout.animateOut(mTransitionsContainer, mCommonToolbar.getY());
        }
    }

    @Override
    public void onSearch(boolean hasUrl, String query) {
        applySearch(hasUrl, query);
    }

    @Override
    public void onHotWordClick(HotWord hotWord) {

    }

    private void applySearch(boolean hasUrl, String query) {
        // Closes the overlay before loading. The presenter turns the query into a URL, while the
        // address bar shows the raw query. Back and forward icons are set from the current history
        // here and corrected again in onPageFinished.
        onClose();
        mSearchRefreshImg.setVisibility(View.VISIBLE);
        mSearchCloseImg.setVisibility(View.GONE);
        String url = presenter.buildSearchUrl(hasUrl, query);
        this.pageUrl = url;
        this.pageTitle = query;
        this.mBrowseWebView.loadUrl(url);
        this.mSearchUrlTv.setText(query);
        setBackIcon(mBrowseWebView.canGoBack());
        setForwardIcon(mBrowseWebView.canGoForward());
        setBookmarkIcon(presenter.isBookmarked(url));
    }

    @OnClick(R.id.browse_search_icon)
    public void clickBrowserIcon() {
        // The scan-result popup appears only when securityState is neither 0 nor 3, that is, after
        // a completed load (1) or in state 2.
        if ((securityState != 0) && (securityState != 3)) {
            PopupUtils.showScanResult((AppCompatActivity) getActivity(),
                    R.layout.browse_search_activity, securityState);
        }
    }

    @OnClick({R.id.browse_search_white_arrows_icon, R.id.browse_search_url})
    public void clickBrowserUrl() {
        if (!mSearchLayout.isShow()) {
            mSearchLayout.setShow(true);
            // Prefills the overlay with whatever the address bar shows, which is the title or
            // query rather than necessarily the URL.
            mSearchLayout.setSearchText(mSearchUrlTv.getText().toString());
            mSearchLayout.animateIn(mTransitionsContainer, mCommonToolbar.getY());
        }
    }

    @OnClick(R.id.browse_search_back_llyt)
    public void clickBrowseBack() {
        // The null check covers clicks arriving when no web view is bound.
        if ((mBrowseWebView != null) && (mBrowseWebView.canGoBack())) {
            mBrowseWebView.goBack();
        }
    }

    @OnClick(R.id.browse_search_forward_llyt)
    public void clickBrowseForward() {
        if ((mBrowseWebView != null) && (mBrowseWebView.canGoForward())) {
            mBrowseWebView.goForward();
        }
    }

    @OnClick(R.id.browse_search_clean_llyt)
    public void clickBrowseClean() {
        // Clears cookies, web storage, the view's cache including disk files, and its history. The
        // cast requires the host activity to be a BrowseSearchActivity.
        clearWebCache();
        WebStorage.getInstance().deleteAllData();
        mBrowseWebView.clearCache(true);
        mBrowseWebView.clearHistory();
        ((BrowseSearchActivity) getActivity()).showCircleAnimation();
    }

    @OnClick({R.id.browse_search_add_bookmarks_llyt, R.id.browse_search_add_bookmarks_img})
    public void clickAddBookMarks() {
        // Toggles the bookmark for pageUrl. On add, an empty title is first replaced by a
        // placeholder string; the icon is not changed here, since onBookmarkAdded sets it. On
        // removal the icon is switched off before the presenter removes the entry.
        if (!presenter.isBookmarked(pageUrl)) {
            if (TextUtils.isEmpty(pageTitle)) {
                pageTitle = getString(R.string.browse_bookmarks_blank_title);
            }
            presenter.addBookmark(pageTitle, pageUrl, isHotWord);
        } else {
            setBookmarkIcon(false);
            presenter.removeBookmark(pageUrl);
        }
    }

    @OnClick(R.id.browse_search_home_llyt)
    public void clickBackHome() {
        getActivity().finish();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @OnClick(R.id.browse_search_close)
    public void clickSearchClose() {
        this.mBrowseWebView.stopLoading();
    }

    @OnClick(R.id.browse_search_setting_llyt)
    public void clickSearchSetting() {
        // Passes the current search-bar and shortcut settings plus three click handlers to
        // PopupUtils.showBrowseMenu; which menu entry each handler serves is decided there.
        PopupUtils.showBrowseMenu((AppCompatActivity) getActivity(), R.layout.browse_search_activity,
                presenter.isSearchBarShown(), presenter.isSearchClickShortcut(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens bookmarks only while the presenter is not loading and the fragment
                        // was created with verifyPassword set.
                        if (!presenter.isLoading()) {
                            if (verifyPassword) {
                                BookMarksActivity.start(getContext());
                            }
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.setSearchClickShortcut(true);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the stored search-bar setting, then reads it back: if now shown,
                        // the channel helper is shown and a SearchPage event with position 6 is
                        // posted; if now hidden, position 7 is posted.
                        presenter.setSearchBarShow(!presenter.isSearchBarShown());
                        if (presenter.isSearchBarShown()) {
                            ChannelHelper.of(10).show(getActivity());
                            EventBusHelper.getInstance().post(new SearchPage().setPosition(6));
                        } else {
                            EventBusHelper.getInstance().post(new SearchPage().setPosition(7));
                        }
                    }
                });
    }

    @OnClick(R.id.browse_search_refresh)
    public void clickRefreshWebView() {
        if (this.mBrowseWebView != null) {
            // Reloads pageUrl, the last address recorded by loadContent, applySearch or
            // onPageFinished, rather than calling reload on the view.
            mBrowseWebView.loadUrl(pageUrl);
        }
    }

    @Override
    public void onStarted() {
        // onStopped first resets the security icon for the current state, and the rotation reset
        // makes the line face forward before the first forward pass.
        onStopped();
        this.mScanLineImg.setRotationY(0.0F);
        this.scanForwardSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                forwardRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator anim) {
                super.onAnimationEnd(anim);
                // The running flags turn the two sets into a ping-pong loop. Forward (1000 + 100
                // ms) ends, clears forwardRunning, and starts backward if backward is idle and
                // presenter.isStarted() is true; backward then does the same in reverse, giving a
                // 2200 ms cycle. The loop ends only when isStarted() is false at the end of a
                // pass.
                if (forwardRunning) {
                    forwardRunning = false;
                    scanForwardSet.cancel();
                    if (!backwardRunning && presenter.isStarted()) {
                        scanBackwardSet.start();
                    }
                }
            }
        });
        this.scanBackwardSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                backwardRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator anim) {
                super.onAnimationEnd(anim);
                if (backwardRunning) {
                    backwardRunning = false;
                    scanBackwardSet.cancel();
                    if (!forwardRunning) {
                        if (presenter.isStarted()) {
                            scanForwardSet.start();
                        }
                    }
                }
            }
        });
        this.scanForwardSet.start();
    }

    /**
     * end() jumps each set to its final values and runs its end callbacks, so the loop stops only
     * if the presenter no longer reports started. The null checks cover calls made before
     * initViews has built the sets.
     */
    public void stopScanAnimation() {
        if (this.scanForwardSet != null) {
            this.scanForwardSet.end();
        }
        if (this.scanBackwardSet != null) {
            this.scanBackwardSet.end();
        }
    }

    private void startToolbarAnimation() {
        // Plays the toolbar show animation together with the web view's top margin growing from 0
        // to the layout_dimens_56 dimension, so the page moves down as the toolbar appears.
        // toolbarAnimating stays true from start to end.
        float toolbarHeight = getContext().getResources().getDimension(R.dimen.layout_dimens_56);
        this.toolbarAnimator = AnimatorUtils.createShowAnimator(getContext(), this.mCommonToolbar);
        this.webViewAnimator = AnimatorUtils.createMarginTopAnimator(this.mBrowseWebView, 0.0F, toolbarHeight);
        this.toolbarSet = new AnimatorSet();
        this.toolbarSet.playTogether(this.webViewAnimator, this.toolbarAnimator);
        this.toolbarSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                toolbarAnimating = true;
                showToolbar = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                toolbarAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        this.toolbarSet.start();
    }

    private void setSecurityIcon(int res) {
        this.mSearchIconImg.setImageResource(res);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (isHotWord) {
        }

        if (isVerifying) {
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap icon) {
        // A new load resets securityState and progressValue, so onProgressChanged accepts values
        // again. The 1 ms animation snaps the bar back to 0, the bookmark icon follows the new
        // URL, and the stop button replaces refresh while loading.
        securityState = 0;
        presenter.startSearching();
        this.progressValue = 0;
        this.animateProgress(0, 1);
        if (!this.showToolbar) {
            this.startToolbarAnimation();
        }
        setBookmarkIcon(presenter.isBookmarked(url));
        mSearchRefreshImg.setVisibility(View.GONE);
        mSearchCloseImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Moves only from 0 to 1, so an error state of 3 set earlier in the same load is kept.
        // Forcing progress to 100 ends the bar, which hides it, unless progress 100 already
        // arrived.
        if (securityState == 0) {
            this.securityState = 1;
            presenter.stopSearching();
        }
        this.onProgressChanged(view, 100);
        this.pageUrl = url;
        // The address bar is refreshed from pageTitle, not from the finished URL.
        if (!skipUrlUpdate) {
            refreshUrlText();
        } else {
            skipUrlUpdate = false;
        }
        this.mSearchRefreshImg.setVisibility(View.VISIBLE);
        this.mSearchCloseImg.setVisibility(View.GONE);
        if (view != null) {
            setBackIcon(view.canGoBack());
            setForwardIcon(view.canGoForward());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Marks the page as failed; since onPageFinished and onProgressChanged only advance from
        // 0, this state lasts until the next onPageStarted.
        securityState = 3;
        presenter.stopSearching();
    }

    @Override
    public void onReceivedHttpError(WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request, WebResourceResponse response) {
        this.securityState = 3;
        this.presenter.stopSearching();
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Values after 100 are ignored until the next onPageStarted. For example, 30, 80 and then
        // 100 animate the bar, and at 100 the state moves from 0 to 1 and searching stops; the
        // extra 100 from onPageFinished is then skipped.
        if (this.progressValue < 100) {
            this.progressValue = progress;
            updateProgress(this.progressValue);
            if ((this.progressValue == 100) && (securityState == 0)) {
                securityState = 1;
                presenter.stopSearching();
            }
        }
    }

    private void updateProgress(int progress) {
        // Regular progress updates animate over 1000 ms, while animateProgress is used with a 1 ms
        // duration to snap the bar.
        this.animateProgressBar(this.mBrowserProgressBar, progress, 1000);
    }

    private void animateProgress(int progress, int duration) {
        this.animateProgressBar(this.mBrowserProgressBar, progress, duration);
    }

    private void animateProgressBar(final HorizontalProgress progressBar, final int progress, int duration) {
        // With a single value, ObjectAnimator starts from the bar's current progress, so the view
        // needs both a getter and a setter for progress. Each listener keeps its own target value,
        // so only an animation aiming at 100 or more hides the bar when it ends.
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (this.progressAnimator != null) {
            this.progressAnimator.cancel();
        }
        this.progressAnimator = ObjectAnimator.ofFloat(progressBar, "progress", new float[]{progress});
        this.progressAnimator.setDuration(duration);
        this.progressAnimator.setInterpolator(new DecelerateInterpolator());
        this.progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (progress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        this.progressAnimator.start();
    }

    private void cancelAnimator(Animator animator) {
        // Listeners are removed first so cancel and end cannot run callbacks, such as hiding the
        // progress bar, on a fragment being destroyed.
        animator.removeAllListeners();
        animator.cancel();
        animator.end();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view's listener is detached before destroy so no further page callbacks reach
        // this fragment.
        WebStorage.getInstance().deleteAllData();
        stopScanAnimation();
        if (hideAnimator != null) {
            cancelAnimator(hideAnimator);
        }
        if (toolbarAnimator != null) {
            cancelAnimator(toolbarAnimator);
        }
        if (webViewAnimator != null) {
            cancelAnimator(webViewAnimator);
        }
        if (extraAnimator != null) {
            cancelAnimator(extraAnimator);
        }
        if (extraSet != null) {
            extraSet.removeAllListeners();
            extraSet.cancel();
            extraSet.end();
        }
        if (toolbarSet != null) {
            toolbarSet.removeAllListeners();
            toolbarSet.cancel();
            toolbarSet.end();
        }
        if (progressAnimator != null) {
            cancelAnimator(progressAnimator);
        }
        if (mBrowseWebView != null) {
            mBrowseWebView.setX5WebviewListener(null);
            mBrowseWebView.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the search overlay was open and has been closed; otherwise the
        // host handles the back press.
        boolean handled = false;
        if (mSearchLayout.isShow()) {
            onClose();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onStopped() {
        // States 0 and 3 set the unknown icon directly, states 1 and 2 fade from unknown to safe
        // or danger, and any other value leaves the icon unchanged.
        switch (securityState) {
            case 0:
            case 3:
                setSecurityIcon(R.mipmap.browser_scan_unkown_icon);
                break;
            case 1:
                showSecurityTransition(R.mipmap.browser_scan_unkown_icon, R.mipmap.browser_scan_safe_small_icon);
                break;
            case 2:
                showSecurityTransition(R.mipmap.browser_scan_unkown_icon, R.mipmap.browser_scan_danger_small_icon);
                break;
        }
    }

    private void showSecurityTransition(int fromRes, int toRes) {
        // The context check skips the fade when the fragment is detached; the 600 ms cross-fade
        // runs between the two drawables.
        if (getContext() != null) {
            Drawable[] array = new Drawable[2];
            array[0] = ContextCompat.getDrawable(getContext(), fromRes);
            array[1] = ContextCompat.getDrawable(getContext(), toRes);
            TransitionDrawable transitionDrawable = new TransitionDrawable(array);
            mSearchIconImg.setImageDrawable(transitionDrawable);
            transitionDrawable.startTransition(600);
        }
    }

    private void refreshUrlText() {
        // The address bar always shows the page title, which is empty when no title was given.
        mSearchUrlTv.setText(pageTitle);
    }

    private void setBookmarkIcon(boolean isBookmarked) {
        mAddBookMarksImg.setImageResource(isBookmarked ? R.mipmap.browse_search_bookmarks_press : R.mipmap.browse_search_bookmarks_normal);
    }

    private void setBackIcon(boolean canGoBack) {
        mSearchBackImg.setImageResource(canGoBack ? R.mipmap.browse_search_back_click : R.mipmap.browse_search_back_no_click);
    }

    private void setForwardIcon(boolean canGoForward) {
        mSearchForwardImg.setImageResource(canGoForward ? R.mipmap.browse_search_enter_click : R.mipmap.browse_search_enter_no_click);
    }
}
