/*
 * Sets up process-wide services when the application starts. It stores itself in a static field so
 * getInstance and getAppContext can return it, records the launch date, then starts attribution
 * tracking, crash reporting, analytics, push, the notification controller, the screen-lock service
 * and ads, in that order. If notification listener access is already granted, it restarts the
 * listener component, then starts the security service and the search setup. Later, the
 * attribution callback stores an organic or non-organic flag in the ads library, but only on a
 * first launch. The public static ad, launch-count and adsEnabled fields are shared through this
 * class but are not set here.
 */
package messenger.free.call.chat.social;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.messenger.android.lib.ads.MessengerAds;
import com.messenger.android.lib.ads.MessengerInterstitialAd;
import com.messenger.screenlocklibrary.service.ScreenLockService;
import com.messenger.screenlocklibrary.utils.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.yahoo.search.yhssdk.settings.SearchSDKSettings;

import java.util.Date;
import java.util.Map;

import messenger.free.call.chat.social.analytics.AnalyticsTracker;
import messenger.free.call.chat.social.notification.NotificationController;
import messenger.free.call.chat.social.service.NotificationManagerService;
import messenger.free.call.chat.social.service.SecurityService;
import messenger.free.call.chat.social.utils.IntentHelper;
import messenger.free.call.chat.social.utils.PrefsUtils;
import messenger.free.call.chat.social.utils.TimeUtils;

public class MessengerApplication extends MultiDexApplication {

    /**
     * Null until onCreate assigns it, so getInstance and getAppContext return null if they are
     * called before the application is created.
     */
    public static MessengerApplication instance;

    public static MessengerInterstitialAd interstitialAd;
    public static MessengerInterstitialAd splashInterstitialAd;

    public static int launchCount;

    public static String launchDate;

    public static MessengerApplication getInstance() {
        return instance;
    }


    public static boolean adsEnabled;


    public static Context getAppContext() {
        return instance;
    }

    @Override public void onCreate() {
        super.onCreate();

        // This must come before the init calls because initAppsFlyer passes getInstance() as its
        // context, which would still be null here otherwise.
        instance = this;

        MultiDex.install(this);
        launchDate = TimeUtils.formatDate(new Date());


        initAppsFlyer();
        String releaseId = getString(R.string.bugly_release_id);
        // The release id comes from string resources, and the false flag turns off the crash
        // reporter's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), releaseId, false);
        Logger.setEnabled(false);

        initUmeng();
        initPush();
        initNotifications();
        startScreenLock(getApplicationContext());
        initAds();



        // The listener component is restarted only when access is already granted; without that
        // access there is no listener for the system to reconnect.
        boolean serviceEnabled = IntentHelper.isNotificationListenerEnabled(getApplicationContext());
        if (serviceEnabled) {
            toggleNotificationComponent();
        }

        SecurityService.start(this);

        initSearch();


    }

    private void initSearch() {
        SearchSDKSettings.Builder builder = new SearchSDKSettings.Builder("YOUR_YAHOO_APP_ID", "yhsm-std");
        builder.setAppId("YOUR_YAHOO_APP_ID");
    }

    private void initUmeng() {
        String appKey = "YOUR_UMENG_APP_KEY";
        //发布渠道，用于统计分析 value=非空的任意字符串（例如：Umeng、Wandoujia等）
        String channel = "official";
        UMConfigure.init(getApplicationContext(), appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_DUM_NORMAL);
        // Creating the tracker here lets later AnalyticsTracker.getInstance calls succeed, so this
        // must run before any code tracks events.
        AnalyticsTracker.init();
    }

    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
        mPushAgent.setResourcePackageName("messenger.free.call.chat.social");
        mPushAgent.setMessageChannel("GooglePlay");
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String s) {
                // Logger was disabled earlier in onCreate, before push registration, so this debug
                // output is normally suppressed.
                Logger.debug("umenasdasdg", s);
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    private void initNotifications() {
        NotificationController notificationController = NotificationController.getInstance()
            .init(getApplicationContext());
        // The switch defaults to true, so a fresh install with no saved preference starts with
        // notifications enabled.
        if (PrefsUtils
            .getBoolean(getApplicationContext(), "KEY_NOTIFICATION_SWITCH", true)) {
            notificationController.enable();
        } else {
            notificationController.disable();
        }
    }

    private void initAppsFlyer() {
        AppsFlyerLib.getInstance().startTracking(getInstance(), "YOUR_APPSFLYER_DEV_KEY");
        AppsFlyerLib.getInstance().setDebugLog(false);
        AppsFlyerLib.getInstance().registerConversionListener(this, new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                // A map without is_first_launch is treated as a first launch, and a map without
                // af_status leaves status empty, so no organic flag is stored.
                String status = "";
                boolean firstLaunch = true;
                for (String attrName : conversionData.keySet()) {
                    Logger.debug("AppsFlyerTest", "onInstallConversionDataLoaded attribute: " +
                        attrName + " = " + conversionData.get(attrName));
                    if ("af_status".equals(attrName)) {
                        status = conversionData.get(attrName);
                    } else if ("is_first_launch".equals(attrName)) {
                        // parseBoolean returns true only for the text "true" in any case, so a
                        // null or other value counts as not first launch.
                        firstLaunch = Boolean.parseBoolean(conversionData.get(attrName));
                    }
                }

                // Organic and Error both store organic=true and Non-organic stores false; any
                // other status, or a later launch, keeps the stored flag. Example:
                // {af_status=Error, is_first_launch=true} gives setOrganic(true), while
                // {af_status=Non-organic, is_first_launch=false} changes nothing.
                if (firstLaunch) {
                    if ("Organic".equals(status)) {
                        MessengerAds.setOrganic(getApplicationContext(), true);
                    } else if ("Non-organic".equals(status)) {
                        MessengerAds.setOrganic(getApplicationContext(), false);
                    } else if ("Error".equals(status)) {
                        MessengerAds.setOrganic(getApplicationContext(), true);
                    }
                }
            }

            @Override
            public void onInstallConversionFailure(String s) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {

            }

            @Override
            public void onAttributionFailure(String s) {

            }
        });
    }

    private void initAds() {
        MessengerAds.init(getApplicationContext(), "YOUR_ADS_APP_ID", false, false);
    }

    public void toggleNotificationComponent() {
        PackageManager pm = getPackageManager();
        // Disabling and then re-enabling the listener service component makes the system drop and
        // rebind it, and DONT_KILL_APP keeps this process alive through both changes.
        pm.setComponentEnabledSetting(
                new ComponentName(this, NotificationManagerService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(
                new ComponentName(this, NotificationManagerService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * 启动锁屏服务
     */
    public static void startScreenLock(Context context) {
        // Static so other code can restart the service with any Context; onCreate passes the
        // application context.
        ScreenLockService.start(context);
    }


    /**
     * attachBaseContext runs before onCreate, so multidex is installed here before any class from
     * a secondary dex is loaded.
     */
    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
