/*
 * Shows an exit screen with the total launch count summed over every stored AppInfo row, a back
 * button that returns to MainActivity, and the exit ad that MainActivity keeps in a static field.
 * onCreate loads the total, then binds the views, then shows the ad into the container found while
 * binding. The back key destroys that shared ad.
 */
package messenger.free.call.chat.social.modules.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.data.bean.AppInfo;
import messenger.free.call.chat.social.utils.database.DatabaseManager;

public class ExitActivity extends Activity {

    private int totalTimes;
    private FrameLayout adsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_exit);
        // Must run before initViews, which writes totalTimes into the counter text.
        loadTotalTimes();
        initViews();
        // Only an ad that has finished loading is shown; adsLayout is set by initViews, so this
        // check has to stay after it.
        if (MainActivity.exitAd != null && MainActivity.exitAd.isAdLoaded()) {
            MainActivity.exitAd.showAd(R.layout.exit_ads_layout, adsLayout);
        }
    }

    private void loadTotalTimes() {
        List<AppInfo> infos = DatabaseManager.getInstance()
                .getSession()
                .getAppInfoDao()
                .queryBuilder()
                .list();
        // With a null result, totalTimes keeps its default of 0.
        if (infos != null) {
            totalTimes = 0;
            for (AppInfo it : infos) {
                totalTimes += it.getCount();
            }
        }
    }

    private void initViews() {
        TextView timesTV = findViewById(R.id.count_text_tv);
        timesTV.setText(totalTimes + "");
        adsLayout = findViewById(R.id.exit_ads_layout);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExitActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Destroys the shared ad and clears the static field, so later checks of
        // MainActivity.exitAd see null.
        if (MainActivity.exitAd != null) {
            MainActivity.exitAd.destroy();
            MainActivity.exitAd = null;
        }
        if (MainActivity.exitAd != null) {
            MainActivity.exitAd = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
