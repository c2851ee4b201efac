package messenger.free.call.chat.social.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Notification listener the user grants access to from the notification-access banner.
 * MessengerApplication re-toggles this component so the system rebinds it.
 */
public class NotificationManagerService extends NotificationListenerService {

    // Both callbacks are abstract before API 21, so they are declared here.
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }
}
