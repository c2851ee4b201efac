/*
 * Screen that shows the installed version name and offers an up arrow that closes it. initData
 * reads this package's own PackageInfo. It shows the versionName, but the update check compares
 * the integer versionCode with the intent extra, not the displayed name. Home-button handling
 * finishes the activity directly.
 */
package messenger.free.call.chat.social.modules.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.base.BaseActivity;

/**
 * Shows the app name and the installed version, and that a newer version is available when the
 * "lastest_version" extra (0 until MainActivity has the update answer) is above the installed one.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar may be absent, depending on the theme, so the up arrow is enabled
            // only when one exists.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initData() {
        PackageInfo info;
        // If this app's own package cannot be found, the method returns early and no version or
        // update text is filled in.
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        ((TextView) findViewById(R.id.about_version_tv)).setText(info.versionName);
        // A missing extra reads as 0, so with a positive versionCode the update line stays hidden.
        int latestVersion = getIntent().getIntExtra("lastest_version", 0);
        // Example: with an installed versionCode of 12 and an extra of 14, the update text is
        // shown with 14 formatted in; an extra of 12 or less leaves it hidden.
        if (latestVersion > info.versionCode) {
            TextView updateView = findViewById(R.id.about_update_tv);
            updateView.setText(getString(R.string.about_new_version, latestVersion));
            updateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
