/*
 * Shows the installed apps in a three-column grid, with a banner asking for notification access
 * and a bottom native ad. As the View of AppsContract, it needs its presenter before initViews
 * runs. initViews builds the adapter and calls initData; the presenter answers with showFreeApps,
 * which asks for the installed apps, and showInstalledApps hands them to the adapter. An item
 * click saves the app's row, opens the app through OpenTempActivity and preloads an ad that
 * onStart renders. The hosting activity must implement Callback.
 */
package messenger.free.call.chat.social.modules.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ads.AdManager;
import com.ads.NativeAdController;
import com.messenger.screenlocklibrary.utils.LogUtils;
import com.mopub.nativeads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import messenger.free.call.chat.social.MessengerApplication;
import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.base.BaseFragment;
import messenger.free.call.chat.social.data.bean.AppInfo;
import messenger.free.call.chat.social.data.bean.AppInfoDao;
import messenger.free.call.chat.social.data.bean.FreeAppsInfo;
import messenger.free.call.chat.social.data.scan.AppScanner;
import messenger.free.call.chat.social.modules.activities.NotificationSettingsLauncher;
import messenger.free.call.chat.social.modules.activities.OpenTempActivity;
import messenger.free.call.chat.social.modules.adapters.AppsAdapter;
import messenger.free.call.chat.social.modules.adapters.AppsAdapterContract;
import messenger.free.call.chat.social.modules.apps.AppsContract;
import messenger.free.call.chat.social.utils.IntentHelper;
import messenger.free.call.chat.social.utils.PrefsUtils;
import messenger.free.call.chat.social.utils.database.DatabaseManager;

public class UseAppsFragment extends BaseFragment implements View.OnClickListener, AppsAdapterContract.ItemClickListener, AppsContract.View {

    private Callback callback;
    /**
     * Copy of the list last shown, which removeAppsMatching walks to find apps to delete.
     */
    private List<AppInfo> appInfos = new ArrayList<>();
    private AppsAdapter adapter;
    private AppsContract.Presenter presenter;
    private RelativeLayout notifySwitchLayout;
    private SwitchCompat notificationSwitch;

    private View rootView;

    /**
     * Set when a preloaded ad has arrived, and cleared once showPreloadedAd renders it.
     */
    public boolean  adPreloaded;
    public NativeAd nativeAd;
    private LinearLayout bottomAdsContainer;
    /**
     * Static, so it is shared by every instance. Each loadBannerAd call that passes the rate check
     * replaces it, and onDestroy clears it.
     */
    public static  NativeAdController bottomAd;

    /**
     * Implemented by the host activity; onAttach enforces this before any callback is used.
     */
    public interface Callback {
        public void onAddAppClick();

        public void onAppOpened();
    }

    public static UseAppsFragment newInstance() {
        return new UseAppsFragment();
    }

    public UseAppsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.use_apps_item_list;
    }

    @Override
    protected void initViews(View rootView) {
        this.rootView = rootView;
        bottomAdsContainer = rootView
                .findViewById(R.id.bottom_ads_container);

        notifySwitchLayout = rootView.findViewById(R.id.notify_switch_layout);
        notificationSwitch = rootView.findViewById(R.id.notification_switch);

        // Loads with isPreLoad false, so the ad is rendered as soon as it arrives.
        loadBannerAd(false);

        // The adapter must exist before initData, because showInstalledApps does nothing while
        // adapter is null.
        initRecyclerView();
        presenter.initData();
    }

    public void refreshNotifyBanner() {
        // Checked on every call, so the banner follows the real setting rather than the switch's
        // last state.
        boolean enable = IntentHelper.isNotificationListenerEnabled(getContext());
        if (enable) {
            notifySwitchLayout.setVisibility(View.GONE);
        } else {
            notifySwitchLayout.setVisibility(View.VISIBLE);
            notifySwitchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentHelper.openNotificationSettings(getActivity().getApplicationContext());
                    new NotificationSettingsLauncher(getContext().getApplicationContext()).show();
                }
            });
            // enable is false on this path, so the switch starts off. It is set before the
            // listener is attached, so this programmatic change does not trigger the listener.
            notificationSwitch.setChecked(enable);
            notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Turning the switch on opens the settings and hides the banner at once. The
                    // next onResume checks the real state again and shows the banner if access is
                    // still off.
                    if (isChecked) {
                        IntentHelper.openNotificationSettings(getActivity().getApplicationContext());
                        new NotificationSettingsLauncher(getContext().getApplicationContext()).show();
                        notifySwitchLayout.setVisibility(View.GONE);
                    } else {
                        notifySwitchLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the notification settings updates the banner.
        refreshNotifyBanner();
    }

    private void initRecyclerView() {
        adapter = new AppsAdapter(getActivity(), this);
        adapter.setAddAppListener(new AppsAdapter.OnAddAppListener() {
            @Override
            public void onAddAppClick() {
                if (callback != null) {
                    callback.onAddAppClick();
                }
            }
        });

        // Three apps per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setAutoMeasureEnabled(true);
        RecyclerView appListView = rootView.findViewById(R.id.use_apps_recyclerview);
        appListView.setLayoutManager(layoutManager);
        appListView.addItemDecoration(new AppsItemDecoration());
        appListView.setAdapter(adapter);

    }

    private void loadBannerAd(final boolean isPreLoad) {

        // Math.random returns a value in [0, 1), so the default rate of 1 always loads, 0.25 loads
        // on about a quarter of calls, and 0 never loads. A skipped call leaves the previous
        // bottomAd in place.
        float rate = PrefsUtils.getFloat(getContext(), "banner_bottom_rate", 1.f);
        if (Math.random() < rate) {
            String[] adIds = getResources().getStringArray(R.array.bottom_main_native_ad_id);
            bottomAd = AdManager.createNativeAd(getContext(), adIds);

            bottomAd.setListener(new NativeAdController.Listener() {
                @Override
                public void onAdLoaded() {
                    // The preload path only raises the flag; showPreloadedAd renders the ad later
                    // from onStart.
                    if (isPreLoad) {
                        adPreloaded = true;
                    } else {
                        adPreloaded = false;
                        nativeAd = null;
                        bottomAd.render(R.layout.bottom_banner_layout, bottomAdsContainer);
                        ImageView closeView = bottomAdsContainer.findViewById(R.id.ad_close);

                        // The close button is optional in the ad layout. When present, it empties
                        // the container, which hides the ad.
                        if (closeView != null) {
                            closeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (bottomAdsContainer != null) {
                                        bottomAdsContainer.removeAllViews();
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onAdFailed(String error) {

                }

                @Override
                public void onAdClicked() {
                }
            });

        }
    }

    private void showPreloadedAd() {
        LogUtils.d("Messenger_ads", "showBottoMainmAds =>>> isPreLoad:" + adPreloaded);
        // Renders only when adPreloaded is set and the ad is still held. Clearing adPreloaded
        // means the same ad is rendered at most once.
        if (adPreloaded && bottomAd != null) {
            adPreloaded = false;
            bottomAd.render(R.layout.bottom_banner_layout, bottomAdsContainer);
            ImageView closeView = bottomAdsContainer.findViewById(R.id.ad_close);

            if (closeView != null) {
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bottomAdsContainer != null) {
                            bottomAdsContainer.removeAllViews();
                        }
                    }
                });
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        showPreloadedAd();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast when the host does not implement Callback, so later callback uses can rely on
        // the cast.
        if (!(activity instanceof Callback)) {
            throw new RuntimeException(activity.toString()
                    + " must implement OnMainFragmentCallBack");
        }

        callback = (Callback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; every use of callback checks for null.
        callback = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static ad would otherwise keep this fragment reachable through its listener.
        if (bottomAd != null) {
            bottomAd.setListener(null);
            bottomAd = null;
        }
    }

    @Override
    public void setPresenter(AppsContract.Presenter presenter) {
        Log.d("JORVAN", "MainFragment ---->>setPresenter");
        this.presenter = presenter;
    }

    @Override
    public void showInstalledApps(List<AppInfo> apps) {
        // Ignored until initRecyclerView has built the adapter. appInfos is refilled so
        // removeAppsMatching sees the same list the adapter shows.
        if (adapter != null) {
            appInfos.clear();
            appInfos.addAll(apps);
            adapter.setApps(apps);
        }
    }

    @Override
    public void showFreeApps(List<FreeAppsInfo> apps) {

        // The free-apps list itself is not displayed. Its arrival only triggers loading the
        // installed apps, which chains initData into showInstalledApps.
        presenter.loadInstalledApps();
    }

    public void addAdsItem() {
        adapter.addAdsItem();
    }

    public void removeAppsMatching(String keyword) {
        for (AppInfo appInfo : appInfos) {
            // Matches when the package name is a substring of keyword. A keyword of
            // "com.a.x,com.b.y" deletes the apps with package com.a.x and com.b.y.
            if (keyword.contains(appInfo.getPkgName())) {
                AppScanner.getInstance(MessengerApplication.getInstance())
                        .deleteApp(appInfo);
            }
        }

        // Reloads from the database, so the grid and appInfos reflect the deletions.
        presenter.loadInstalledApps();
    }

    @Override
    public void onItemClick(View view, Object item) {
        if (item instanceof AppInfo) {
            AppInfoDao dao = DatabaseManager.getInstance().getSession().getAppInfoDao();
            // Writes the clicked item's current fields back to its database row.
            dao.update((AppInfo) item);

            openApp((AppInfo) item);
            if (callback != null) {
                callback.onAppOpened();
            }

            // Preloads the next bottom ad so that onStart can show it when the user comes back.
            loadBannerAd(true);

            // Handler() binds to the calling thread's looper, so the grid is rebuilt there one
            // second after the click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.rebuildList();
                }
            }, 1000);
        }
    }

    // 打开 App
    private void openApp(AppInfo appInfo) {
        // The clicked AppInfo travels to OpenTempActivity under the "KEY_APP_INFO" extra.
        Intent intent = new Intent(getActivity(), OpenTempActivity.class);
        intent.putExtra("KEY_APP_INFO", appInfo);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

}
