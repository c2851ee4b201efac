/*
 * Connects a BrowseSearchFragment to the views inflated from its layout. The constructor finds
 * each required view by id, stores it in the fragment's package-visible fields and gives ten of
 * them click listeners that forward taps to the fragment's click methods. unbind reverses all of
 * this: it nulls every field it set, removes the ten listeners and drops the binding's own
 * references. The constructor needs the inflated layout, because a missing id makes ButterKnife's
 * lookup throw, and unbind may run only once per binding.
 */
package messenger.free.call.chat.social.modules.browser.search;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.modules.browser.main.SearchLayout;
import messenger.free.call.chat.social.modules.browser.utils.X5WebView;
import messenger.free.call.chat.social.modules.view.HorizontalProgress;

public class BrowseSearchFragment_ViewBinding<T extends BrowseSearchFragment> implements Unbinder {
    protected T target;

    /**
     * These ten fields keep the views that got click listeners, so unbind can detach those
     * listeners after the fragment's own fields have been nulled.
     */
    private View iconView;
    private View urlView;
    private View backView;
    private View forwardView;
    private View cleanView;
    private View addBookmarksView;
    private View homeView;
    private View closeView;
    private View refreshView;
    private View settingView;

    /**
     * Each description string passed to Utils names the fragment field, and sometimes the method,
     * tied to that id. ButterKnife puts this string into the exception it throws when the id is
     * missing or the view has the wrong type.
     */
    public BrowseSearchFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTransitionsContainer = Utils.findRequiredViewAsType(source, R.id.browser_search_layout, "field 'mTransitionsContainer'", ViewGroup.class);
        target.mCommonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mCommonToolbar'", Toolbar.class);
        // For views that also take clicks, the view is found once as a plain View and then cast.
        // This way the same reference can fill the typed fragment field and the untyped listener
        // field below.
        View view = Utils.findRequiredView(source, R.id.browser_icon_img, "field 'mSearchIconImg' and method 'clickBrowserIcon'");
        target.mSearchIconImg = Utils.castView(view, R.id.browser_icon_img, "field 'mSearchIconImg'", ImageView.class);
        iconView = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so a quick double tap calls clickBrowserIcon once. Each anonymous listener
        // holds the final target, which is why unbind has to detach it.
        iconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBrowserIcon();
            }
        });
        target.mScanLineImg = Utils.findRequiredViewAsType(source, R.id.browser_scan_line_img, "field 'mScanLineImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.browser_url_editView, "field 'mSearchUrlTv' and method 'clickBrowserUrl'");
        target.mSearchUrlTv = Utils.castView(view, R.id.browser_url_editView, "field 'mSearchUrlTv'", TextView.class);
        urlView = view;
        urlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBrowserUrl();
            }
        });
        target.mBrowseWebView = Utils.findRequiredViewAsType(source, R.id.browse_webview, "field 'mBrowseWebView'", X5WebView.class);
        view = Utils.findRequiredView(source, R.id.browse_back_llyt, "field 'mSearchBackLlyt' and method 'clickBrowseBack'");
        target.mSearchBackLlyt = Utils.castView(view, R.id.browse_back_llyt, "field 'mSearchBackLlyt'", LinearLayout.class);
        backView = view;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBrowseBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.browse_forward_llyt, "field 'mForwardLlyt' and method 'clickBrowseForward'");
        target.mForwardLlyt = Utils.castView(view, R.id.browse_forward_llyt, "field 'mForwardLlyt'", LinearLayout.class);
        forwardView = view;
        forwardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBrowseForward();
            }
        });
        view = Utils.findRequiredView(source, R.id.browse_clean_llyt, "field 'mCleanLlyt' and method 'clickBrowseClean'");
        target.mCleanLlyt = Utils.castView(view, R.id.browse_clean_llyt, "field 'mCleanLlyt'", LinearLayout.class);
        cleanView = view;
        cleanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBrowseClean();
            }
        });
        view = Utils.findRequiredView(source, R.id.browse_add_bookmarks_llyt, "field 'mAddBookMarksLlyt' and method 'clickAddBookMarks'");
        target.mAddBookMarksLlyt = Utils.castView(view, R.id.browse_add_bookmarks_llyt, "field 'mAddBookMarksLlyt'", LinearLayout.class);
        addBookmarksView = view;
        addBookmarksView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAddBookMarks();
            }
        });
        view = Utils.findRequiredView(source, R.id.browse_home_llyt, "field 'mHomeLlyt' and method 'clickBackHome'");
        target.mHomeLlyt = Utils.castView(view, R.id.browse_home_llyt, "field 'mHomeLlyt'", LinearLayout.class);
        homeView = view;
        homeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBackHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.browser_search_close_img, "field 'mSearchCloseImg' and method 'clickSearchClose'");
        target.mSearchCloseImg = Utils.castView(view, R.id.browser_search_close_img, "field 'mSearchCloseImg'", ImageView.class);
        closeView = view;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearchClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.browser_search_refresh_img, "field 'mSearchRefreshImg' and method 'clickRefreshWebView'");
        target.mSearchRefreshImg = Utils.castView(view, R.id.browser_search_refresh_img, "field 'mSearchRefreshImg'", ImageView.class);
        refreshView = view;
        refreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRefreshWebView();
            }
        });
        view = Utils.findRequiredView(source, R.id.browser_search_setting_llyt, "field 'mSearchSettingLlyt' and method 'clickSearchSetting'");
        target.mSearchSettingLlyt = Utils.castView(view, R.id.browser_search_setting_llyt, "field 'mSearchSettingLlyt'", LinearLayout.class);
        settingView = view;
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearchSetting();
            }
        });
        // These five views are only assigned to fields and get no listeners, so unbind clears them
        // by nulling the field alone.
        target.mAddBookMarksImg = Utils.findRequiredViewAsType(source, R.id.browse_add_bookmarks_img, "field 'mAddBookMarksImg'", ImageView.class);
        target.mSearchBackImg = Utils.findRequiredViewAsType(source, R.id.browse_back_img, "field 'mSearchBackImg'", ImageView.class);
        target.mSearchForwardImg = Utils.findRequiredViewAsType(source, R.id.browse_forward_img, "field 'mSearchForwardImg'", ImageView.class);
        target.mBrowserProgressBar = Utils.findRequiredViewAsType(source, R.id.browser_progress_bar, "field 'mBrowserProgressBar'", HorizontalProgress.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_layout, "field 'mSearchLayout'", SearchLayout.class);
    }

    /**
     * After unbind the fragment's view fields are null, so any fragment code that reaches them
     * later needs a fresh binding first.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here instead of failing on a null
        // listener view further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTransitionsContainer = null;
        target.mCommonToolbar = null;
        target.mSearchIconImg = null;
        target.mScanLineImg = null;
        target.mSearchUrlTv = null;
        target.mBrowseWebView = null;
        target.mSearchBackLlyt = null;
        target.mForwardLlyt = null;
        target.mCleanLlyt = null;
        target.mAddBookMarksLlyt = null;
        target.mHomeLlyt = null;
        target.mSearchCloseImg = null;
        target.mSearchRefreshImg = null;
        target.mSearchSettingLlyt = null;
        target.mAddBookMarksImg = null;
        target.mSearchBackImg = null;
        target.mSearchForwardImg = null;
        target.mBrowserProgressBar = null;
        target.mSearchLayout = null;

        // Removing each listener breaks the link from the views to the anonymous listeners, and
        // through them to the fragment. The loop assumes all ten fields are still set, which holds
        // because they are cleared only after it runs, and only once.
        for (View v : new View[]{iconView, urlView, backView, forwardView, cleanView, addBookmarksView, homeView, closeView, refreshView, settingView}) {
            v.setOnClickListener(null);
        }
        // The chained assignment nulls all ten listener references in one statement, so the
        // binding no longer keeps any view alive.
        iconView = urlView = backView = forwardView = cleanView = addBookmarksView = homeView = closeView = refreshView = settingView = null;

        // Clearing target last makes the guard at the top of unbind work for any later call.
        this.target = null;
    }

}
