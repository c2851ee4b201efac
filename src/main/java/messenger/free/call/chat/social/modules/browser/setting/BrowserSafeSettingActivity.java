/*
 * Hosts the safe search settings fragment in the shared common_activity layout and attaches a new
 * presenter to it. initData reuses a fragment the manager already holds, and otherwise adds a new
 * one.
 */
package messenger.free.call.chat.social.modules.browser.setting;

import android.os.Bundle;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.base.BaseActivity;
import messenger.free.call.chat.social.data.search.SearchDataRepository;
import messenger.free.call.chat.social.utils.IntentHelper;

public class BrowserSafeSettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // Look up the fragment
        BrowserSafeSettingFragment safeSettingFragment =
                (BrowserSafeSettingFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.common_content_layout);

        // After recreation the fragment manager restores the fragment into the container, so a new
        // one is added only on the first creation; this avoids stacking duplicates.
        if (safeSettingFragment == null) {
            //Load the fragment if necessary
            safeSettingFragment = BrowserSafeSettingFragment.newInstance();
            IntentHelper.addFragment(getSupportFragmentManager(), safeSettingFragment, R.id.common_content_layout);
        }

        //Create the presenter
        new BrowserSafeSettingPresenterImpl(new SearchDataRepository(this), safeSettingFragment);
    }
}
