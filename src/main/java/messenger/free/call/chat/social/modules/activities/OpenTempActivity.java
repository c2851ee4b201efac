/*
 * Acts as a short pass-through screen between tapping an app entry and launching that app. It
 * shows the entry's count, shows the shared interstitial if one has loaded, and then runs
 * finishRunnable, which launches the AppInfo's package and finishes. With an ad, the runnable is
 * posted 500 ms after the ad closes; without one, it runs after 700 ms.
 */
package messenger.free.call.chat.social.modules.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.messenger.android.lib.ads.MessengerAdListener;
import com.messenger.screenlocklibrary.utils.LogUtil;

import messenger.free.call.chat.social.MessengerApplication;
import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.data.bean.AppInfo;
import messenger.free.call.chat.social.utils.IntentHelper;

public class OpenTempActivity extends Activity {
    private AppInfo appInfo;
    private final Handler handler = new Handler();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs before loadAppInfo. This is harmless because finishRunnable reads appInfo only when
        // it runs, after a delay.
        showInterstitialThenFinish();
        setContentView(R.layout.activity_open_temp);
        loadAppInfo();
        showCountText();
    }

    private void loadAppInfo() {
        appInfo = getIntent().getParcelableExtra("KEY_APP_INFO");
    }

    /**
     * Every branch produces the count as a decimal string, for example 3 becomes "3". A null
     * appInfo leaves the layout's default text.
     */
    private void showCountText() {
        if(appInfo != null){
            TextView countTv = findViewById(R.id.count_text_tv);
            String content = null;
            switch (appInfo.getCount()){
                case 1:
                    content = "" + appInfo.getCount();
                    break;
                case 2:
                    content = "" + appInfo.getCount();
                    break;
                case 3:
                    content = "" + appInfo.getCount();
                    break;
                case 4:
                    content = "" + appInfo.getCount();
                    break;
                default:
                    content = "" + appInfo.getCount();
                    break;
            }
            if(content != null){
                countTv.setText(content);
            }
        }
    }

    private void showInterstitialThenFinish(){
        if(MessengerApplication.interstitialAd != null && MessengerApplication.interstitialAd.isLoaded()) {
            // Replaces any listener set elsewhere on the shared ad. finishRunnable is posted only
            // from onAdClosed, so the app launches only after the ad is closed.
            MessengerApplication.interstitialAd.setMessengerAdListener(new MessengerAdListener() {
                @Override public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override public void onAdClosed() {
                    super.onAdClosed();
                    handler.postDelayed(finishRunnable,500);
                }

            });
            MessengerApplication.interstitialAd.show();
        }else {
            LogUtil.log(OpenTempActivity.class.getSimpleName(),MessengerApplication.interstitialAd + "postDelayed runnable");
            handler.postDelayed(finishRunnable,700);
        }

    }
    private Runnable finishRunnable = new Runnable() {
        @Override public void run() {
            // A null AppInfo, for example a missing extra, finishes the screen without launching
            // anything.
            if(appInfo != null){
                IntentHelper.launchApp(getApplicationContext(),appInfo.getPkgName());
            }
            finish();
        }
    };

    @Override protected void onDestroy() {
        super.onDestroy();
        // Leaving before the delay ends launches nothing.
        handler.removeCallbacks(finishRunnable);
    }
}
