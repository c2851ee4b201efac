/*
 * Posts and removes one ongoing, low-priority notification under a fixed id. with stores the
 * application context that both methods need, so it has to be called first. On API 26+
 * showNotification first registers the channel. It then builds a PendingIntent that opens
 * BrowserSafeActivity with the notify extra true and the launcher extra false. The notification
 * uses that intent as its tap action.
 */
package messenger.free.call.chat.social.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.modules.browser.main.BrowserSafeActivity;
import messenger.free.call.chat.social.modules.browser.main.BrowserSafeFragment;

/**
 * Shows and cancels the app's persistent (ongoing) notification. Tapping it opens the browser start
 * page with its search shown, as a notification launch.
 */
public class NotificationHelper {

    /**
     * A fixed id means a repeated showNotification replaces the notification already posted, and
     * cancelNotification removes it.
     */
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "messenger_persistent";

    private static NotificationHelper instance;

    private Context context;

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public NotificationHelper with(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public void showNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only on API 26+, and a notification posted there to an
        // unregistered channel is not shown. Registering the channel again on each call is allowed
        // by the platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(context, BrowserSafeActivity.class);
        intent.putExtra(BrowserSafeFragment.EXTRA_START_NOTIFY, true);
        intent.putExtra(BrowserSafeFragment.EXTRA_LAUNCHER, false);
        // The activity is started from the application context, not from an activity, so it needs
        // a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is always 0, so FLAG_UPDATE_CURRENT reuses any existing PendingIntent
        // for this intent and replaces its extras with the ones set above.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23, so it is added only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancelNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }
}
