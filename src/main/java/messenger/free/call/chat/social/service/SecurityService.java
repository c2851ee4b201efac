package messenger.free.call.chat.social.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service started by MessengerApplication; it keeps running until stopped.
 */
public class SecurityService extends Service {

    public static void start(Context context) {
        try {
            context.startService(new Intent(context, SecurityService.class));
        } catch (IllegalStateException e) {
            // API 26+ refuses to start a background service while the app is in the background.
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
