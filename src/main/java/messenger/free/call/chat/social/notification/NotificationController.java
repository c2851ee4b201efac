/*
 * Turns the persistent notification on and off through NotificationHelper, using the context saved
 * by init. The shared instance is created lazily on first getInstance. init must run before enable
 * or disable, because both pass the saved context on to NotificationHelper.with.
 */
package messenger.free.call.chat.social.notification;

import android.content.Context;

/**
 * Turns the persistent notification on or off for the context given to init.
 */
public class NotificationController {

    private static NotificationController instance;

    private Context context;

    public static synchronized NotificationController getInstance() {
        if (instance == null) {
            instance = new NotificationController();
        }
        return instance;
    }

    public NotificationController init(Context context) {
        // Keeps the application context, so the instance does not hold on to the caller's context.
        this.context = context.getApplicationContext();
        return this;
    }

    public void enable() {
        NotificationHelper.getInstance().with(context).showNotification();
    }

    public void disable() {
        NotificationHelper.getInstance().with(context).cancelNotification();
    }
}
