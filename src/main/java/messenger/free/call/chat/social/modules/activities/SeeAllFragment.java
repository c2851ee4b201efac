/*
 * Lists free apps from AppScanner in a three-column grid and manages a native banner ad in a
 * container at the bottom. onCreateView requests an ad to display as soon as it loads, then fills
 * the grid. Clicking an app opens it through IntentHelper, notifies the host activity, and
 * requests a new ad in preload mode; that ad is only marked ready and is displayed by showBottomAd
 * on the next onStart. The host must implement SeeAllCallback, and the ad reference is static, so
 * every instance of the fragment shares it.
 */
package messenger.free.call.chat.social.modules.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ads.NativeAd2;
import com.ads.NativeAdLoader;
import com.messenger.screenlocklibrary.utils.LogUtils;
import com.mopub.nativeads.NativeAd;

import java.util.List;

import messenger.free.call.chat.social.MessengerApplication;
import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.data.bean.FreeAppsInfo;
import messenger.free.call.chat.social.data.scan.AppScanner;
import messenger.free.call.chat.social.modules.adapters.AppsAdapterContract;
import messenger.free.call.chat.social.modules.adapters.FreeAppsAdapter;
import messenger.free.call.chat.social.utils.IntentHelper;
import messenger.free.call.chat.social.utils.PrefsUtils;

public class SeeAllFragment extends Fragment implements AppsAdapterContract.ItemClickListener {
    /**
     * Static, so each load in any instance overwrites it; onDestroyView sets it to null.
     */
    public static NativeAd2 bannerAd;
    private RecyclerView recyclerView;
    private FreeAppsAdapter adapter;
    private LinearLayout rootView;
    private List<FreeAppsInfo> apps;
    private SeeAllCallback callback;
    private LinearLayout bottomAdContainer;
    /**
     * True only after a preload-mode ad has loaded and before showBottomAd has displayed it.
     */
    public boolean preloaded;
    /**
     * This class only ever assigns it null, when a display-on-load ad arrives.
     */
    public NativeAd nativeAd;

    public static SeeAllFragment newInstance() {
        return new SeeAllFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.activity_see_all, container, false);
        bottomAdContainer = rootView.findViewById(R.id.bottom_ads_container);
        // This only starts the request; the banner is placed in bottomAdContainer later, when
        // onAdLoaded fires.
        loadBottomAd(false);
        loadApps();
        setupRecyclerView();

        return rootView;
    }

    private void loadApps() {
        // The list is returned synchronously and must be ready before setupRecyclerView hands it
        // to the adapter.
        apps = AppScanner.getInstance(MessengerApplication.getInstance()).buildFreeApps(-1);
    }

    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

        recyclerView = rootView.findViewById(R.id.see_all_recyclerview);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new FreeAppsAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setItemViewType(2);
        recyclerView.setAdapter(adapter);
        adapter.setItems(apps);
    }

    // A preloaded ad is only marked ready; otherwise it is shown as soon as it loads
    private void loadBottomAd(final boolean preLoad) {
        // The rate is a probability read from prefs, defaulting to 1.0 so the ad is always
        // requested when unset. With 0.3, Math.random() returns a value in [0,1) that falls below
        // 0.3 about 30% of the time; 0 never requests, and 1 or more always does.
        float rate = PrefsUtils.getFloat(getContext(), "banner_bottom_rate", 1.0F);
        boolean isBottomBannerShow = Math.random() < rate;
        if (isBottomBannerShow) {
            String[] bottomAdsId = getResources().getStringArray(R.array.bottom_more_native_ad_id);
            LogUtils.log("Messenger_ads", "loadBottomMoreADs =>>> isPreLoad:" + preLoad);
            bannerAd = NativeAdLoader.load(getContext(), bottomAdsId);
            bannerAd.setAdListener(new NativeAd2.NativeAdListener() {
                @Override
                public void onAdLoaded() {
                    // preLoad is captured when the request is made, so a preload only raises the
                    // flag and leaves display to showBottomAd.
                    if (preLoad) {
                        preloaded = true;
                    } else {
                        preloaded = false;
                        nativeAd = null;
                        // onDestroyView may have nulled the shared ad before this load completed,
                        // in which case nothing is shown.
                        if (bannerAd != null) {
                            bannerAd.show(R.layout.bottom_banner_layout, bottomAdContainer);
                            ImageView close = bottomAdContainer.findViewById(R.id.ad_close);
                            if (close != null) {
                                // The close button empties the container, so the banner stays gone
                                // until another ad is shown into it.
                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (bottomAdContainer != null) {
                                            bottomAdContainer.removeAllViews();
                                        }
                                    }
                                });
                            }
                        }
                    }

                }

                @Override
                public void onAdFailed(String s) {

                }

                @Override
                public void onAdClicked() {

                }
            });
        }
    }

    private void showBottomAd() {
        LogUtils.log("Messenger_ads", "showBottomMoreAds =>>> isPreLoad:" + preloaded);
        // Shows an ad only if a preload finished since the last show; clearing the flag first
        // means each preloaded ad is displayed once.
        if (preloaded && bannerAd != null) {
            preloaded = false;
            bannerAd.show(R.layout.bottom_banner_layout, bottomAdContainer);
            ImageView close = bottomAdContainer.findViewById(R.id.ad_close);
            if (close != null) {
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bottomAdContainer != null) {
                            bottomAdContainer.removeAllViews();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. For example, a click loads an ad with preLoad true, the ad loads
        // while the user is away, and on return this call displays it.
        showBottomAd();
    }

    @Override
    public void onItemClick(View v, Object item) {
        FreeAppsInfo freeAppsInfo = (FreeAppsInfo) item;
        IntentHelper.openBrowser(getContext(), freeAppsInfo, apps);
        if (callback != null) {
            callback.onAppClicked();
        }
        // The replacement ad is not displayed on load; it waits for showBottomAd on the next
        // onStart.
        loadBottomAd(true);
    }


    public void refreshAdapter() {
        // Only valid after onCreateView has created the adapter; before that the field is null.
        adapter.addAdItem();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement SeeAllCallback; otherwise attaching fails with a
        // RuntimeException.
        if (activity instanceof SeeAllCallback) {
            callback = (SeeAllCallback) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnMainFragmentCallBack");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a click after detach skips the callback instead of calling into the old
        // activity.
        callback = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the shared reference makes a later onAdLoaded see null and show nothing into
        // this destroyed view.
        if (bannerAd != null) {
            bannerAd = null;
        }
    }

    public interface SeeAllCallback {
        void onAppClicked();
    }
}
