/*
 * Hosts the main screen, a ViewPager of three fragments (app list, see-all list, browser page),
 * and coordinates the ads, remote settings and dialogs around it. initData builds the pager and
 * presenters, fetches the update and control configs over HTTP, and starts native ad loads. Each
 * ad listener either pushes the ad into a fragment at once or sets bannerPreLoad/freeAppPreLoad,
 * so that showPendingAds inserts it on the next onStart. Remote values are saved in PrefsUtils and
 * LockPrefs and read back by applyVersionSettings and the random rate checks. The interstitials
 * live in static fields of MessengerApplication, shared with other screens, and onDestroy releases
 * them.
 */
package messenger.free.call.chat.social.modules.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.messenger.android.lib.ads.MessengerAdListener;
import com.messenger.android.lib.ads.MessengerInterstitialAd;
import com.messenger.screenlocklibrary.utils.LockPrefs;
import com.messenger.screenlocklibrary.utils.LogUtil;
import com.nativeads.NativeAd2;
import com.nativeads.NativeAdLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import messenger.free.call.chat.social.MessengerApplication;
import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.analytics.AnalyticsTracker;
import messenger.free.call.chat.social.base.BaseActivity;
import messenger.free.call.chat.social.data.bean.AppInfo;
import messenger.free.call.chat.social.data.search.SearchDataRepository;
import messenger.free.call.chat.social.modules.adapters.PagesAdapter;
import messenger.free.call.chat.social.modules.apps.AppsPresenter;
import messenger.free.call.chat.social.modules.browser.main.BrowserSafeFragment;
import messenger.free.call.chat.social.modules.browser.main.BrowserSafePresenter;
import messenger.free.call.chat.social.modules.dialog.AddAppDialog;
import messenger.free.call.chat.social.modules.dialog.ClearDataDialog;
import messenger.free.call.chat.social.modules.view.UseAppsFragment;
import messenger.free.call.chat.social.service.AlarmManagerService;
import messenger.free.call.chat.social.utils.HttpUtils;
import messenger.free.call.chat.social.utils.PrefsUtils;
import messenger.free.call.chat.social.utils.ServerHosts;
import messenger.free.call.chat.social.utils.ShareUtil;
import messenger.free.call.chat.social.utils.database.DatabaseManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives drawer item clicks through onClick, and callbacks from the two list fragments that
 * trigger ad reloads.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
        SeeAllFragment.SeeAllCallback, UseAppsFragment.Callback{
    /**
     * Static so code outside this activity can read the latest loaded ad; each load call replaces
     * the reference, and onDestroy destroys the banner and free-app ads without clearing the
     * fields.
     */
    public static NativeAd2 bannerAd;
    public static NativeAd2 freeAppAd;
    public static NativeAd2 exitAd;

    /**
     * Defaults to true when the intent has no "isFirst" extra; false makes the pager open on the
     * browser page (index 2).
     */
    private boolean isFirstLaunch = true;

    private AppsPresenter appListPresenter;
    private BrowserSafeFragment browserFragment;
    private UseAppsFragment appListFragment;
    private SeeAllFragment moreAppsFragment;
    private TabLayout tabLayout;
    private RelativeLayout containerLayout;
    private AddAppDialog addAppDialog;
    private ClearDataDialog clearDataDialog;
    private ViewPager viewPager;
    private PackageRemovedReceiver packageReceiver;
    private DrawerLayout drawerLayout;
    /**
     * Filled from the update response and passed to AboutActivity; it stays 0 until that response
     * arrives, or if the request fails.
     */
    private int latestVersion;
    /**
     * Set when an ad finishes loading in preload mode; showPendingAds consumes and clears it on
     * the next onStart.
     */
    public boolean bannerPreLoad;
    public boolean freeAppPreLoad;

    public static void start(Context context, boolean isFirst) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("isFirst", isFirst);
        // Starting an activity from a service or application context requires a new task, so the
        // flag is added only when the caller is not an Activity.
        if(!(context instanceof Activity)){
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest launch. A false "isFirst" jumps to the
        // browser page, while true leaves the current page unchanged.
        setIntent(intent);
        isFirstLaunch = intent.getBooleanExtra("isFirst", true);
        if(!isFirstLaunch){
           viewPager.setCurrentItem(2);
        }
    }

    @Override protected void initData() {
        // Must be read before initViews, which uses it to pick the starting page.
        isFirstLaunch = getIntent().getBooleanExtra("isFirst",true);
        initViews();
        checkForceUpdate();
        loadRemoteConfig();
        loadExitAd();
        loadBannerNativeAd(false);
        loadFreeAppNativeAd(false);

        // The counter is process-wide, so only the second run of initData in a process posts
        // message 0. After 1.5 s that message reaches the handler's default branch and may show
        // the rate dialog. Example: first open gives count 1 and nothing happens; second gives 2
        // and the rate check runs; third gives 3 and nothing happens.
        MessengerApplication.launchCount ++;
        if(MessengerApplication.launchCount == 2){
            handler.sendEmptyMessageDelayed(0,1500);
        }

        startAlarmService();
    }

    @Override protected void initView() {

    }

    @Override protected int getLayoutId() {
        // The splash interstitial is triggered on every layout lookup, before initData runs.
        showInterstitialAd();
        return R.layout.activity_main;
    }

    /**
     * Shows the splash interstitial at once if it has already loaded; otherwise the listener shows
     * it when loading completes. The listener rechecks the static field because onDestroy may have
     * destroyed and nulled it in the meantime.
     */
    private void showInterstitialAd() {
        if(MessengerApplication.splashInterstitialAd != null) {
            MessengerApplication.splashInterstitialAd.setMessengerAdListener(new MessengerAdListener() {
                @Override public void onAdLoaded() {
                    super.onAdLoaded();
                    if (MessengerApplication.splashInterstitialAd != null) {
                        MessengerApplication.splashInterstitialAd.show();
                    }
                }

                @Override public void onAdFailed() {
                    super.onAdFailed();
                }
            });

            if (MessengerApplication.splashInterstitialAd.isLoaded()) {
                MessengerApplication.splashInterstitialAd.show();
            }
        }
    }

    private void startAlarmService() {
        AlarmManagerService.start(getApplicationContext());
    }

    private void loadRemoteConfig() {
        // Applies the cached version settings first, so the lock flags are set even when no fetch
        // happens.
        applyVersionSettings();
        long lastConfigTime = PrefsUtils.getLong(getApplicationContext(), "CONFIG_TIME",0L);
        long now = System.currentTimeMillis();
        long delta = now - lastConfigTime;
        // fetch the remote config at most every 30 minutes
        if(delta > 1000 * 60 * 30) {
            // Stored before the request, so a failed request still waits out the full interval
            // before the next try.
            PrefsUtils.putLong(getApplicationContext(),"CONFIG_TIME", System.currentTimeMillis());
            HttpUtils.fetchJson(ServerHosts.config() + "api/messenger/control", new HttpUtils.ResponseCallback() {
                @Override public void onSuccess(JSONObject response) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = response.getJSONObject("data");
                        // Keys are read in order, and a missing key throws. The keys saved before
                        // it stay saved, while the rest and the second applyVersionSettings are
                        // skipped. Doubles are narrowed to float because PrefsUtils stores them
                        // with putFloat; the rate checks compare Math.random() against these
                        // floats.
                        double impressionTimesRate = jsonObject.getDouble("impression_times_rate");
                        PrefsUtils.putFloat(getApplicationContext(),"impression_times_rate",((float)impressionTimesRate));

                        double bannerBottomRate = jsonObject.getDouble("banner_bottom_rate");
                        PrefsUtils.putFloat(getApplicationContext(),"banner_bottom_rate",((float)bannerBottomRate));

                        double bannerItemRate = jsonObject.getDouble("banner_item_rate");
                        PrefsUtils.putFloat(getApplicationContext(),"banner_item_rate",((float)bannerItemRate));

                        double versionCode = jsonObject.getDouble("version_code");
                        PrefsUtils.putFloat(getApplicationContext(),"version_code",((float)versionCode));

                        int lockAdsRefresh = jsonObject.getInt("lock_ads_refresh");
                        LockPrefs.putInt(getApplicationContext(), "lock_ads_refresh", lockAdsRefresh);

                        double splashInnerTimesRate = jsonObject.getDouble("splash_inner_times_rate");
                        PrefsUtils.putFloat(getApplicationContext(),"splash_inner_times_rate",((float)splashInnerTimesRate));

                        double notifyMessageRate = jsonObject.getDouble("notify_message_rate");
                        PrefsUtils.putFloat(getApplicationContext(),"notify_message_rate",((float)notifyMessageRate));

                        applyVersionSettings();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override public void onFailure() {

                }
            });
        }
    }

    /**
     * Turns the lock features on when the stored version_code is above 32, and off otherwise. The
     * same decision is written to both preference stores. With nothing stored, the default 0
     * selects off. Example: 33.0 sets all three flags true and starts the screen lock, while 32.0
     * sets them false. The off branch only writes flags.
     */
    private void applyVersionSettings() {
        float versionCodeRemote = PrefsUtils.getFloat(getApplicationContext(),"version_code",0f);
        if(32.0F < versionCodeRemote){
            PrefsUtils.putBoolean(getApplicationContext(),
                    "FLAG_LOCK_FUCTION_OFF_ON", true);
            LockPrefs.putBoolean(getApplicationContext(),
                    "SETTINGS_SAFE_LOCK_KEY", true);
            LockPrefs.putBoolean(getApplicationContext(),
                    "settings_battery_lock_key", true);
            MessengerApplication.startScreenLock(getApplicationContext());
        }else {
            PrefsUtils.putBoolean(getApplicationContext(),
                    "FLAG_LOCK_FUCTION_OFF_ON", false);
            LockPrefs.putBoolean(getApplicationContext(),
                    "SETTINGS_SAFE_LOCK_KEY", false);
            LockPrefs.putBoolean(getApplicationContext(),
                    "settings_battery_lock_key", false);
        }
    }

    @Override protected void onStart() {
        super.onStart();
        // Runs on every start, so ads that finished loading while the screen was hidden are
        // inserted when it returns.
        showPendingAds();

        // Registered on the first start only; onDestroy unregisters it.
        if (packageReceiver == null) {
            packageReceiver = new PackageRemovedReceiver();
            IntentFilter filter = new IntentFilter();
            // Package broadcasts carry a package: data URI, so the filter must declare that scheme
            // or it matches nothing.
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            registerReceiver(packageReceiver, filter);
        }

        // Runs on every start, so the shared interstitial may be replaced or dropped each time the
        // screen returns.
        loadInterstitialAd();
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(getApplicationContext());
    }

    @Override protected void onPause() {
        MobclickAgent.onPause(getApplicationContext());
        super.onPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(packageReceiver);
        // Pending messages are removed before the handler is nulled, so the delayed rate check
        // cannot run on a destroyed activity.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Both interstitials are destroyed and nulled. The native ads below are destroyed, but
        // their static fields keep the references.
        if(MessengerApplication.splashInterstitialAd != null){
            MessengerApplication.splashInterstitialAd.destroy();
            MessengerApplication.splashInterstitialAd = null;
        }
        if(MessengerApplication.interstitialAd != null){
            MessengerApplication.interstitialAd.destroy();
            MessengerApplication.interstitialAd = null;
        }
        if(bannerAd != null){
            bannerAd.destroy();
        }

        if(freeAppAd != null){
            freeAppAd.destroy();
        }
    }

    /**
     * The order of the list fixes the page indexes used elsewhere: 0 is the app list, 1 is see-all
     * (tracked when selected) and 2 is the browser. An offscreen limit of 2 with three pages keeps
     * every fragment attached, so the fragment fields here stay usable.
     */
    private void initViews() {
        containerLayout = findViewById(R.id.container);
        tabLayout = findViewById(R.id.tab_layout);
        drawerLayout = findViewById(R.id.drawerLayout);
        viewPager = findViewById(R.id.main_viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                switch (position) {
                    case 1:
                        AnalyticsTracker.getInstance().trackEvent(getApplicationContext(),
                                "More ALL页", "点击入口", "切换More All页");
                        break;
                }

            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        ArrayList<Fragment> list = new ArrayList<Fragment>();

        appListFragment = UseAppsFragment.newInstance();
        moreAppsFragment = SeeAllFragment.newInstance();
        browserFragment = BrowserSafeFragment.newInstance(false);
        list.add(appListFragment);
        list.add(moreAppsFragment);
        list.add(browserFragment);

        PagesAdapter pagesAdapter = new PagesAdapter(getSupportFragmentManager(),
                list);
        viewPager.setAdapter(pagesAdapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Tabs exist only after setupWithViewPager, so the icons must be set after that call, or
        // getTabAt would return null.
        tabLayout.getTabAt(0).setIcon(R.drawable.main_tab_selector);
        tabLayout.getTabAt(1).setIcon(R.drawable.more_tab_selector);
        tabLayout.getTabAt(2).setIcon(R.drawable.browser_tab_selector);
        // appListPresenter is kept for the dialog callbacks; the BrowserSafePresenter instance is
        // not stored in a field.
        appListPresenter = new AppsPresenter(appListFragment);
        SearchDataRepository repository = new SearchDataRepository(this);
        new BrowserSafePresenter(repository,browserFragment);

        if (!isFirstLaunch) {
            viewPager.setCurrentItem(2);
        }
    }

    private void checkForceUpdate() {
        // A forced update flagged by an earlier response shows the dialog immediately, even
        // without network. The request below then runs on every call.
        if(PrefsUtils.getBoolean(getApplicationContext(), "force_version", false)){
            showForceUpdateDialog();
        }
        HttpUtils.fetchJson(ServerHosts.config() + "api/messenger/update", new HttpUtils.ResponseCallback() {
            @Override public void onSuccess(JSONObject response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = response.getJSONObject("data");
                    int forceVersion = jsonObject.getInt("force_version");
                    // Example: a force_version of 32 or 40 sets the flag and shows the dialog,
                    // while 31 clears the flag. latest_version and path are read afterwards, so a
                    // missing force_version key skips them too.
                    if (32 <= forceVersion) {
                        PrefsUtils.putBoolean(getApplicationContext(),
                                "force_version", true);
                        showForceUpdateDialog();
                    } else {
                        PrefsUtils.putBoolean(getApplicationContext(), "force_version", false);
                    }
                    latestVersion = jsonObject.getInt("latest_version");
                    // Saved as update_package_name and used as the package id in the share, rate
                    // and update links; those readers fall back to this app's own package.
                    String packageName = jsonObject.getString("path");
                    PrefsUtils.putString(getApplicationContext(), "update_package_name", packageName);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure() {

            }
        });
    }

    /**
     * Math.random() returns a value in [0,1), compared against impression_times_rate. The default
     * 1 always loads, 0.3 loads about 30% of the time, and 0 never loads. On a hit, the old ad's
     * listener is removed and the ad is destroyed before a new one starts loading. On a miss, the
     * old ad is destroyed as well, so OpenTempActivity finds none.
     */
    private void loadInterstitialAd() {
        float rate = PrefsUtils.getFloat(getApplicationContext(),"impression_times_rate",1f);
        if(Math.random() < rate){
            String[] ads = getResources().getStringArray(R.array.otherApp_intervatial_ad_id);
            if(MessengerApplication.interstitialAd != null){
                MessengerApplication.interstitialAd.setMessengerAdListener(null);
                MessengerApplication.interstitialAd.destroy();
                MessengerApplication.interstitialAd = null;
            }
            MessengerApplication.interstitialAd = new MessengerInterstitialAd(this,ads);
            MessengerApplication.interstitialAd.load();
        }else {
            if(MessengerApplication.interstitialAd != null){
                MessengerApplication.interstitialAd.destroy();
                MessengerApplication.interstitialAd = null;
            }
        }

    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share_item:
                // Shares a store link built from the saved package name. Every item still falls
                // through to the superclass handler.
                String packageName = PrefsUtils.getString(getApplicationContext(),
                        "update_package_name", this.getApplication().getPackageName());
                ShareUtil.shareText(this,getString(R.string.share_text_content)
                        + "( http://play.google.com/store/apps/details?id=" + packageName + " )"
                        + getString(R.string.download_from));
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        // With the drawer open, back only closes it. Otherwise the superclass handles back first,
        // and then ExitActivity is started.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), ExitActivity.class));
        }
    }

    /**
     * Each dialog is created once and reused, so the listeners set at creation stay in place for
     * later shows. Each branch records the pressed button in the analytics map.
     */
    @Override public void onClick(View v) {
        HashMap<String, Object> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.clear_item:
                if (clearDataDialog == null) {
                    clearDataDialog = new ClearDataDialog(this);
                    clearDataDialog.setCancelListener(new ClearDataDialog.ClearDataCancelListener() {
                        @Override
                        public void onCancel() {
                            clearDataDialog.dismiss();
                        }
                    }).setConfirmListener(new ClearDataDialog.ClearDataConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Deletes every stored AppInfo row before the presenter reloads, so
                            // the list reflects the emptied table.
                            DatabaseManager.getInstance().getSession().getAppInfoDao().deleteAll();
                            appListPresenter.clearCacheAndReload();
                            clearDataDialog.dismiss();
                        }
                    });
                }
                clearDataDialog.show();
                map.clear();
                map.put("点击按钮", "Clear Data");
                AnalyticsTracker.getInstance().trackEvent(this, "更多", map);
                break;
            case R.id.add_app_item:
                if (addAppDialog == null) {
                    addAppDialog = new AddAppDialog(this);
                    addAppDialog.setCancelListener(new AddAppDialog.AddAppCancelListener() {
                        @Override
                        public void onCancel() {
                            addAppDialog.dismiss();
                        }
                    }).setSelectListener(new AddAppDialog.AppSelectListener() {
                        @Override
                        public void onAppSelected(AppInfo appInfo) {
                            // A null selection is ignored and leaves the dialog open. After an
                            // insert, the list reloads and a non-preload banner is requested, so a
                            // newly loaded ad goes straight into the list.
                            if (appInfo != null) {
                                DatabaseManager.getInstance().getSession().getAppInfoDao().insert(appInfo);
                                appListPresenter.loadInstalledApps();
                                addAppDialog.dismiss();
                                loadBannerNativeAd(false);
                            }
                        }
                    });
                }
                // Reset before every show because the same dialog instance is reused.
                addAppDialog.clearSearch();
                addAppDialog.show();
                map.clear();
                map.put("点击按钮", "Add App");
                AnalyticsTracker.getInstance().trackEvent(this, "更多", map);
                break;
            case R.id.about_item:
                Intent intent = new Intent(this, AboutActivity.class);
                // The receiving activity has to read this exact key spelling.
                intent.putExtra("lastest_version", latestVersion);
                startActivity(intent);
                map.clear();
                map.put("点击按钮", "About");
                AnalyticsTracker.getInstance().trackEvent(this, "更多", map);
                break;
            default:
        }
    }

    /**
     * Uses the same addAppDialog field as the drawer's add item, so whichever path runs first
     * creates the dialog and its listeners. This path records no analytics event.
     */
    @Override public void onAddAppClick() {
        if (addAppDialog == null) {
            addAppDialog = new AddAppDialog(this);
            addAppDialog.setCancelListener(new AddAppDialog.AddAppCancelListener() {
                @Override
                public void onCancel() {
                    addAppDialog.dismiss();
                }
            }).setSelectListener(new AddAppDialog.AppSelectListener() {
                @Override
                public void onAppSelected(AppInfo appInfo) {
                    if (appInfo != null) {
                        DatabaseManager.getInstance().getSession().getAppInfoDao().insert(appInfo);
                        appListPresenter.loadInstalledApps();
                        addAppDialog.dismiss();
                        loadBannerNativeAd(false);
                    }
                }
            });
        }
        addAppDialog.clearSearch();
        addAppDialog.show();
    }

    @Override public void onAppOpened() {
        // Loads in preload mode: a loaded banner is not inserted at once but flagged for
        // showPendingAds on the next onStart.
        loadBannerNativeAd(true);
    }

    @Override public void onAppClicked() {
        loadFreeAppNativeAd(true);
    }

    /**
     * Each flag is cleared before its fragment is updated, so a preloaded ad is inserted only
     * once. An ad reference that is null leaves its flag set.
     */
    private void showPendingAds() {
        LogUtil.log("Messenger_ads","showBannerAds =>>> isPreLoad:" +bannerPreLoad);
        if(bannerPreLoad && bannerAd != null){
            bannerPreLoad = false;
            if(appListFragment != null){
                appListFragment.addAdsItem();
            }

        }
        LogUtil.log("Messenger_ads","showFreeItemAds =>>> isPreLoad:" +freeAppPreLoad);
        if(freeAppPreLoad && freeAppAd != null){
            freeAppPreLoad = false;
            if(moreAppsFragment != null){
                moreAppsFragment.refreshAdapter();
            }

        }
    }


    /**
     * Unlike the banner, this load has no rate check and replaces the static freeAppAd on every
     * call. In preload mode a load only sets the flag; otherwise the see-all list refreshes at
     * once.
     */
    private void loadFreeAppNativeAd(final boolean preload) {
        freeAppAd = NativeAdLoader.load(this, getResources().getStringArray(R.array.freeapp_item_native_ad_id));
        freeAppAd.setListener(new NativeAd2.NativeAdListener() {
            @Override public void onAdLoaded() {
                if (preload) {
                    freeAppPreLoad = true;
                } else {
                    freeAppPreLoad = false;
                    if (moreAppsFragment != null) {
                        moreAppsFragment.refreshAdapter();
                    }
                }
            }

            @Override public void onAdFailed(String description) {

            }

            @Override public void onAdClicked() {

            }
        });
    }

    /**
     * preload 是预加载
     */
    public void loadBannerNativeAd(final boolean preload) {
        float rate = PrefsUtils.getFloat(getApplicationContext(), "banner_item_rate", 1f);
        if (Math.random() < rate) {
            bannerAd = NativeAdLoader.load(this, getResources().getStringArray(R.array.use_native_ad_id));
            bannerAd.setListener(new NativeAd2.NativeAdListener() {
                @Override public void onAdLoaded() {
                    LogUtil.log("MainActivity jdoe","onAdLoaded");
                    if (preload) {
                      bannerPreLoad = true;
                    } else {
                        bannerPreLoad = false;
                        if (appListFragment != null) {
                            appListFragment.addAdsItem();
                        }
                    }
                }

                @Override public void onAdFailed(String description) {
                    LogUtil.log(" MainActivity jdoe","errror");
                }

                @Override public void onAdClicked() {

                }
            });
        }
    }

    private void loadExitAd(){
        // Unlike the other native ads, load() is called explicitly here and no listener is
        // attached.
        exitAd = NativeAdLoader.load(this, getResources().getStringArray(R.array.exit_native_ad_id));
        exitAd.load();

    }

    class PackageRemovedReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                // getDataString returns the URI form, for example "package:com.example.app", and
                // that string is passed unchanged to the fragment for matching.
                String packageName = intent.getDataString();
                appListFragment.removeAppsMatching(packageName);
            }
        }
    }

     /**
      * Message 0 from initData reaches the default branch; a message with what equal to 1 is
      * accepted and ignored.
      */
     Handler handler = new Handler(){
        @Override public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    break;
                default:
                    checkRateApp();
                    break;
            }

        }
    };

    private void checkRateApp() {
        // HAS_RATE_APP defaults to true, and only the dialog's OK button sets it to false. Any
        // other way of closing the dialog lets it appear again on a later qualifying launch.
        if(PrefsUtils.getBoolean(getApplicationContext(),"HAS_RATE_APP",true)){
            showRateDialog();
        }
    }

    private void showRateDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.settings_score_layout, null);
        dialog.setView(view);
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before either store attempt, so the dialog is not shown again even if no
                // store screen opens.
                PrefsUtils.putBoolean(getApplicationContext(),"HAS_RATE_APP",false);
                // If no app handles the market: URI, startActivity throws and the web store
                // address with the same package is used instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id="
                            + PrefsUtils.getString(getApplicationContext(), "update_package_name",
                            MainActivity.this.getApplication().getPackageName())));
                    startActivity(intent);
                } catch (Exception e) {
                    String packageName = PrefsUtils.getString(getApplicationContext(),
                            "update_package_name", MainActivity.this.getApplication().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://market.android.com/details?id=" + packageName));
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        // Window features have to be requested before the dialog's content is created, which
        // happens when show is called.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Any dismissal, whether from the install button or the back key, runs the dismiss listener
     * and finishes MainActivity. Cancelable true lets back dismiss the dialog, while touches
     * outside do not. Width is applied after show, to 78% of the display width: a 1080 px screen
     * gives (int) 842.4 = 842 px.
     */
    private void showForceUpdateDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.force_updata_dialog_layout, null);
        dialog.setView(view);
        view.findViewById(R.id.install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,Object> maps = new HashMap<String,Object>();
                maps.put("点击入口", "强制更新");
                AnalyticsTracker.getInstance().trackEvent(getApplicationContext(), "首页", maps);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id="
                        + PrefsUtils.getString(getApplicationContext(), "update_package_name"
                        , MainActivity.this.getApplication().getPackageName())));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MainActivity.this.finish();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.onBackPressed();
        dialog.show();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.78); // 宽度设置
        dialog.getWindow().setAttributes(p);
    }
}
