/*
 * Butter Knife-style binder for HistoryCleanFragment. The constructor looks up the three views by
 * id inside source and assigns them to the fragment's fields, and findRequiredViewAsType fails if
 * a view is missing or of the wrong type. unbind nulls those fields and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package messenger.free.call.chat.social.modules.browser.animation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.free.call.chat.social.R;

public class HistoryCleanFragment_ViewBinding<T extends HistoryCleanFragment> implements Unbinder {
  protected T target;

  public HistoryCleanFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBrowserHistoryCleanll = Utils.findRequiredViewAsType(source, R.id.browser_history_clean_ll, "field 'mBrowserHistoryCleanll'", RelativeLayout.class);
    target.mIconSecurity = Utils.findRequiredViewAsType(source, R.id.icon_security, "field 'mIconSecurity'", ImageView.class);
    target.mBrowserCleanIcon = Utils.findRequiredViewAsType(source, R.id.browser_clean_icon, "field 'mBrowserCleanIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; this is a repeated-call guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBrowserHistoryCleanll = null;
    target.mIconSecurity = null;
    target.mBrowserCleanIcon = null;

    this.target = null;
  }

}
