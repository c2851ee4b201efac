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

    target.mBrowserHistoryCleanll = Utils.a(source, R.id.browser_history_clean_ll, "field 'mBrowserHistoryCleanll'", RelativeLayout.class);
    target.mIconSecurity = Utils.a(source, R.id.icon_security, "field 'mIconSecurity'", ImageView.class);
    target.mBrowserCleanIcon = Utils.a(source, R.id.browser_clean_icon, "field 'mBrowserCleanIcon'", ImageView.class);
  }

}
