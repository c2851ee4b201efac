/*
 * Connects a SearchLayout to its child views. The constructor finds each view by id inside source,
 * stores it in the matching target field and attaches listeners that call the target's click and
 * touch methods. It keeps a reference to every view that received a listener, so unbind can detach
 * those listeners and null the target's fields. unbind may run only once per instance.
 */
package messenger.free.call.chat.social.modules.browser.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import messenger.free.call.chat.social.R;
import cn.bingoogolapple.bgabanner.BGABanner;

public class SearchLayout_ViewBinding<T extends SearchLayout> implements Unbinder {
    /**
     * Non-null from construction until unbind, which then uses null here to detect a second call.
     */
    protected T target;

    private View touchLayoutView;

    private View enableLayoutView;

    private View enableTextView;

    private View barLayoutView;

    private View searchIconLayoutView;

    private View clearLayoutView;

    /**
     * findRequiredView throws an IllegalStateException naming the description string when an id is
     * absent from source, so the layout must contain every id looked up here.
     */
    public SearchLayout_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mSearchEtv = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_etv, "field 'mSearchEtv'", EditText.class);
        view = Utils.findRequiredView(source, R.id.browser_safe_search_touch_layout, "field 'mTouchLayout' and method 'touchClose'");
        target.mTouchLayout = Utils.castView(view, R.id.browser_safe_search_touch_layout, "field 'mTouchLayout'", FrameLayout.class);
        touchLayoutView = view;
        // This touch listener is not debounced and returns touchClose's result, which is always
        // true, so the touch layout claims every gesture that starts on it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.touchClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.browser_safe_notification_enable_layout, "field 'mEnableLayout' and method 'clickEnableLayout'");
        target.mEnableLayout = Utils.castView(view, R.id.browser_safe_notification_enable_layout, "field 'mEnableLayout'", LinearLayout.class);
        enableLayoutView = view;
        // Through DebouncingOnClickListener, quick repeated clicks are ignored until the main
        // thread runs the reset posted after the previous click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnableLayout();
            }
        });
        target.mHotWordLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_hot_word_layout, "field 'mHotWordLayout'", LinearLayout.class);
        target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.browser_safe_hot_word_banner, "field 'mContentBanner'", BGABanner.class);
        target.mSearchIconImg = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_icon_img, "field 'mSearchIconImg'", ImageView.class);
        target.mClearImg = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_clear_img, "field 'mClearImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.browser_safe_search_bar_layout, "field 'mBarLayout' and method 'clickSearchBar'");
        target.mBarLayout = Utils.castView(view, R.id.browser_safe_search_bar_layout, "field 'mBarLayout'", LinearLayout.class);
        barLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearchBar();
            }
        });
        target.mSearchContentLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_content_layout, "field 'mSearchContentLayout'", LinearLayout.class);
        // These three views get only a listener, not a target field, so the references here are
        // the only ones unbind can use.
        view = Utils.findRequiredView(source, R.id.browser_safe_notification_enable_tv, "method 'clickEnable'");
        enableTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnable();
            }
        });
        view = Utils.findRequiredView(source, R.id.browser_safe_search_icon_layout, "method 'clickSearchIcon'");
        searchIconLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearchIcon();
            }
        });
        view = Utils.findRequiredView(source, R.id.browser_safe_search_clear_layout, "method 'clickClear'");
        clearLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClear();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the target's references to its child views. Any SearchLayout
        // method that uses them afterwards throws a NullPointerException.
        target.mSearchEtv = null;
        target.mTouchLayout = null;
        target.mEnableLayout = null;
        target.mHotWordLayout = null;
        target.mContentBanner = null;
        target.mSearchIconImg = null;
        target.mClearImg = null;
        target.mBarLayout = null;
        target.mSearchContentLayout = null;

        // Each stored view loses its listener so it no longer calls back into the target, and then
        // the reference is dropped.
        touchLayoutView.setOnTouchListener(null);
        touchLayoutView = null;
        enableLayoutView.setOnClickListener(null);
        enableLayoutView = null;
        barLayoutView.setOnClickListener(null);
        barLayoutView = null;
        enableTextView.setOnClickListener(null);
        enableTextView = null;
        searchIconLayoutView.setOnClickListener(null);
        searchIconLayoutView = null;
        clearLayoutView.setOnClickListener(null);
        clearLayoutView = null;

        this.target = null;
    }
}
