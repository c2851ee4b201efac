/*
 * Fills BrowserActivity's four view fields from a root view by id, failing if a required view is
 * missing or of the wrong type, and clears them again on unbind.
 */
package messenger.free.call.chat.social.modules.browser;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import messenger.free.call.chat.social.R;

public class BrowserActivity_ViewBinding<T extends BrowserActivity> implements Unbinder {
    /**
     * Kept so that unbind clears the fields of the same activity it filled.
     */
    protected T target;

    public BrowserActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mProgress'", CircularProgressView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.browser_web, "field 'mWebView'", WebView.class);
        // mNetworkView is a plain View, so only its presence is checked, not its type.
        target.mNetworkView = Utils.findRequiredView(source, R.id.network_no_info_layout, "field 'mNetworkView'");
    }

    @Override
    public void unbind() {
        // A repeated unbind finds target null and returns without touching anything.
        if (target == null) {
            return;
        }
        target.mProgress = null;
        target.mToolbar = null;
        target.mWebView = null;
        target.mNetworkView = null;
        target = null;
    }
}
