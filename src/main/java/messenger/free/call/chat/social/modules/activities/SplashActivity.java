/*
 * Shows the splash layout and schedules a move to MainActivity after four seconds. Once per
 * launch, it decides by a stored rate whether ads are enabled app-wide and, if so, starts loading
 * a splash interstitial into a static application field. On the very first run it also triggers an
 * AppScanner refresh. The interstitial is only loaded here, never shown.
 */
package messenger.free.call.chat.social.modules.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.messenger.android.lib.ads.MessengerInterstitialAd;
import com.messenger.screenlocklibrary.utils.LogUtils;

import messenger.free.call.chat.social.MessengerApplication;
import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.data.scan.AppScanner;
import messenger.free.call.chat.social.utils.PrefsUtils;

public class SplashActivity extends Activity {

    private final String tag = SplashActivity.class.getSimpleName();
    /**
     * Message codes handled by the handler below: one makes skipView visible, the other opens the
     * main screen.
     */
    private final int msgShowView = 1;
    private final int msgGoMain = 2;

    private FrameLayout adsContainer;
    private FrameLayout adsContainerWithSkip;

    private ImageView logoView;
    private TextView titleView;
    private ViewGroup adContainer;
    private View skipView;
    /**
     * Created as a field on the main thread, so its callbacks run there; returning true marks
     * every message as handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case msgShowView:
                    if (skipView != null) {
                        skipView.setVisibility(View.VISIBLE);
                    }
                    break;

                case msgGoMain:
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing keeps the splash out of the back stack, so back from MainActivity
                    // does not return here.
                    finish();
                    break;

                default:
                    break;
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        adContainer = findViewById(R.id.containerADS);

        bindViews();

        // The delay is fixed at 4000 ms, so the main screen opens on schedule whatever state the
        // ad is in.
        handler.sendEmptyMessageDelayed(msgGoMain, 4000);

        // Same draw as the bottom banner: the default of 1.0 always enables ads, and 0.5 enables
        // them on about half of launches. The result goes into the static adsEnabled flag, so
        // other code reads this launch's decision.
        double innerRate = PrefsUtils.getFloat(getApplicationContext(), "splash_inner_times_rate", 1.0F);
        MessengerApplication.adsEnabled = Math.random() < innerRate;

        if (MessengerApplication.adsEnabled) {//页内话开关不开，就不加载广告
            loadInterstitialAd();
        }

        // The flag is cleared right after refresh is called, so the scan is triggered only on the
        // first launch.
        boolean firstInit = PrefsUtils.getBoolean(getApplicationContext(), "FIRST_INIT_APPS_DATA_KEY", true);
        if (firstInit) {
            AppScanner.getInstance(MessengerApplication.getInstance()).refresh();
            PrefsUtils.putBoolean(getApplicationContext(), "FIRST_INIT_APPS_DATA_KEY", false);
        }
    }

    private void bindViews() {
        adsContainer = findViewById(R.id.containerAds);
        adsContainerWithSkip = findViewById(R.id.containerAdsWithSkip);

        logoView = findViewById(R.id.ivLogo);
        titleView = findViewById(R.id.tvMessenger);
    }

    private void loadInterstitialAd() {
        String[] splash_id = getResources().getStringArray(R.array.splash_innertial_ad_id);

        // Only one splash interstitial is kept for the whole app. The old one loses its listener
        // before it is destroyed, so it cannot call back after it is replaced.
        if (MessengerApplication.splashInterstitialAd != null) {
            MessengerApplication.splashInterstitialAd.setMessengerAdListener(null);
            MessengerApplication.splashInterstitialAd.destroy();
            MessengerApplication.splashInterstitialAd = null;
            LogUtils.log(tag, "mSplashIntetialAd.destroy()");
        }

        // Load starts immediately, and the new ad stays in the shared static field after this
        // activity finishes.
        MessengerApplication.splashInterstitialAd = new MessengerInterstitialAd(this, splash_id);
        MessengerApplication.splashInterstitialAd.load();
    }

    @Override
    protected void onDestroy() {
        Log.e(tag, "onDestory");
        if (handler != null) {
            // Removing the pending message stops MainActivity from being launched after the splash
            // is destroyed early, for example by pressing back.
            handler.removeMessages(msgGoMain);
            handler = null;
        }
        super.onDestroy();
    }

}
