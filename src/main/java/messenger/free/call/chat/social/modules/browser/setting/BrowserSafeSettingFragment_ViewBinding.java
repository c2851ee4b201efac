/*
 * Binds the settings fragment's RecyclerView field by id and nulls it again on unbind.
 */
package messenger.free.call.chat.social.modules.browser.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.free.call.chat.social.R;

public class BrowserSafeSettingFragment_ViewBinding<T extends BrowserSafeSettingFragment> implements Unbinder {
    protected T target;

    public BrowserSafeSettingFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.browser_safe_setting_search_recycle, "field 'mSearchRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchRecyclerView = null;

        this.target = null;
    }

}
