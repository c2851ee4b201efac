// Stand-in for the Messenger screen-lock library (not served by any registry): a service that can
// be started but shows no lock screen.
package com.messenger.screenlocklibrary.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class ScreenLockService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, ScreenLockService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
