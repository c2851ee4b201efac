package messenger.free.call.chat.social.utils.helpers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Called once the notification search bar is switched on: the bar can only appear while the app
 * may post notifications, so show() sends the user to the app's notification settings when they
 * are blocked. The number is the request code of that settings screen.
 */
public class ChannelHelper {
    private final int requestCode;

    private ChannelHelper(int requestCode) {
        this.requestCode = requestCode;
    }

    public static ChannelHelper of(int requestCode) {
        return new ChannelHelper(requestCode);
    }

    public void show(FragmentActivity activity) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
