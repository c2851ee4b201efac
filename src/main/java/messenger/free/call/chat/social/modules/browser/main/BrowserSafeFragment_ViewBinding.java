/*
 * Binds BrowserSafeFragment's annotated view fields and click methods to the inflated layout. The
 * constructor finds each required view by id, assigns it to the fragment's field, and installs
 * debouncing click listeners that call clickSearch and clickMore. unbind reverses this: it nulls
 * every field and listener and drops the target, so a second unbind throws IllegalStateException.
 */
package messenger.free.call.chat.social.modules.browser.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import messenger.free.call.chat.social.R;
import cn.bingoogolapple.bgabanner.BGABanner;

public class BrowserSafeFragment_ViewBinding<T extends BrowserSafeFragment> implements Unbinder {
  protected T target;

  private View viewSearchTv;

  private View viewMoreLayout;

  /**
   * Each findRequired call throws if the id is missing or the view has the wrong type, and the
   * message names the field or method that needed it.
   */
  public BrowserSafeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTransitionsContainer = Utils.findRequiredViewAsType(source, R.id.browser_safe_layout, "field 'mTransitionsContainer'", ViewGroup.class);
    target.mHeaderBanner = Utils.findRequiredViewAsType(source, R.id.browser_safe_header_banner, "field 'mHeaderBanner'", BGABanner.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'mContentLayout'", LinearLayout.class);
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.browser_safe_content_banner, "field 'mContentBanner'", BGABanner.class);
    target.mStickyLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_sticky_layout, "field 'mStickyLayout'", StickyLayout.class);
    // The search text view serves both a field and a click method, so it is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.browser_safe_search_tv, "field 'mSearchTv' and method 'clickSearch'");
    target.mSearchTv = Utils.castView(view, R.id.browser_safe_search_tv, "field 'mSearchTv'", TextView.class);
    viewSearchTv = view;
    // Debouncing suppresses rapid repeat clicks, so the search overlay is not opened twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch();
      }
    });
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_layout, "field 'mSearchLayout'", SearchLayout.class);
    target.mMoreView = Utils.findRequiredView(source, R.id.browser_safe_more_hot_view, "field 'mMoreView'");
    // This view is bound only for its click method and is kept solely so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.browser_safe_more_layout, "method 'clickMore'");
    viewMoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMore();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTransitionsContainer = null;
    target.mHeaderBanner = null;
    target.mContentLayout = null;
    target.mContentBanner = null;
    target.mStickyLayout = null;
    target.mSearchTv = null;
    target.mSearchLayout = null;
    target.mMoreView = null;

    // Removing the listeners stops late clicks from reaching a fragment whose views are already
    // cleared.
    viewSearchTv.setOnClickListener(null);
    viewSearchTv = null;
    viewMoreLayout.setOnClickListener(null);
    viewMoreLayout = null;

    this.target = null;
  }
}
