/*
 * One screen serves two on/off settings, chosen by the int extra TYPE_SETTINGS: 0 is the lock
 * screen, stored through SharedPrefsUtils, and 1 is the persistent notification, stored through
 * PrefsUtils. onCreate fills the label, icon, title and switch from the saved value, then attaches
 * the change listener, so the initial setChecked does not write anything back. Tapping anywhere on
 * the row toggles the switch. For any other type, the views keep their layout defaults and switch
 * changes are not saved.
 */
package messenger.free.call.chat.social.modules.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.messenger.screenlocklibrary.utils.SharedPrefsUtils;

import messenger.free.call.chat.social.MessengerApplication;
import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.notification.NotificationHelper;
import messenger.free.call.chat.social.utils.PrefsUtils;

public class SettingActivity extends AppCompatActivity {
    private RelativeLayout layout;
    private SwitchCompat switchButton;
    private ImageView iconView;
    /**
     * Stays -1 when the extra is absent, and neither switch case matches that value.
     */
    private int settingType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ActionBar actionBar = getSupportActionBar();
        // Requires a theme that provides an action bar; without one getSupportActionBar returns
        // null.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        settingType = intent.getIntExtra("TYPE_SETTINGS", -1);

        layout = findViewById(R.id.setting_layout);
        switchButton = findViewById(R.id.setting_switch);
        iconView = findViewById(R.id.setting_icon);
        TextView tvSetting = findViewById(R.id.tv_Setting);
        TextView containerADS = findViewById(R.id.tv_container_ads);

        // 0: lock screen setting, 1: notification setting
        switch (settingType) {
            case 0:
                tvSetting.setText(R.string.lock_screen);
                iconView.setImageResource(R.mipmap.lock_screen);
                containerADS.setVisibility(View.VISIBLE);
                actionBar.setTitle(R.string.lock_setting);

                // Defaults to false, so the lock screen is off until the user enables it.
                boolean checked = SharedPrefsUtils.getBoolean(getApplicationContext(), "SETTINGS_SAFE_LOCK_KEY", false);
                switchButton.setChecked(checked);
                break;

            case 1:
                tvSetting.setText(R.string.notification_text);
                iconView.setImageResource(R.mipmap.notification);
                containerADS.setVisibility(View.GONE);
                actionBar.setTitle(R.string.notify_setting);

                // Defaults to true. The notification is shown or cancelled to match the stored
                // value every time this screen opens, before the user touches anything.
                boolean ison = PrefsUtils.getBoolean(getApplicationContext(), "KEY_NOTIFICATION_SWITCH", true);
                NotificationHelper helper = NotificationHelper.getInstance().with(getApplicationContext());
                if (ison) {
                    helper.showNotification();
                } else {
                    helper.cancelNotification();
                }
                // Set before the listener is registered, so restoring the saved state does not
                // trigger a save.
                switchButton.setChecked(ison);
                break;
        }

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (settingType) {
                    case 0:
                        SharedPrefsUtils.putBoolean(getApplicationContext(), "SETTINGS_SAFE_LOCK_KEY", isChecked);
                        // One switch drives both the safe-lock and the battery-lock keys.
                        SharedPrefsUtils.putBoolean(getApplicationContext(), "settings_battery_lock_key", isChecked);

                        // Turning the switch on starts the lock screen at once; turning it off
                        // only writes the prefs.
                        if (isChecked) {
                            MessengerApplication.startScreenLock(getApplicationContext());
                        }
                        break;

                    case 1:
                        NotificationHelper helper = NotificationHelper.getInstance().with(getApplicationContext());
                        if (isChecked) {
                            helper.showNotification();
                        } else {
                            helper.cancelNotification();
                        }
                        // The notification is updated before the new choice is stored.
                        PrefsUtils.putBoolean(getApplicationContext(), "KEY_NOTIFICATION_SWITCH", isChecked);
                        break;
                }
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the switch, which fires onCheckedChanged, so a row tap
                // saves exactly as a switch tap does.
                switchButton.performClick();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
