package messenger.free.call.chat.social.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import messenger.free.call.chat.social.data.bean.ToggleState;
import messenger.free.call.chat.social.data.search.SearchDataRepository;
import messenger.free.call.chat.social.data.search2.HotSearchWord;
import messenger.free.call.chat.social.utils.eventbus.EventBusHelper;
import messenger.free.call.chat.social.utils.schedulers.SchedulerProvider;

import org.greenrobot.eventbus.Subscribe;

/**
 * Background service started by MessengerApplication; it keeps running until stopped. It hosts
 * DataRefreshPresenter, which keeps the search data fresh, and submits the searches of the start
 * page to the search analytics.
 */
public class SecurityService extends Service implements DataRefreshContract.View {

    private DataRefreshContract.Presenter presenter;

    public static void start(Context context) {
        try {
            context.startService(new Intent(context, SecurityService.class));
        } catch (IllegalStateException e) {
            // API 26+ refuses to start a background service while the app is in the background.
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new DataRefreshPresenter(new ToggleState(), new SearchDataRepository(this), this, SchedulerProvider.getInstance());
        presenter.onCreate();
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        presenter.start();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void setPresenter(DataRefreshContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /** The notification search bar is on but the app may not post notifications: ask for them. */
    @Override
    public void showPermissionPrompt() {
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Subscribe
    public void onEvent(HotSearchWord search) {
        presenter.submitSearch(search.getTitle(), search.getKeyword(), search.getCoverImageUrl(), search.getSource(), false);
    }
}
