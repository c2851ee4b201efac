/*
 * Service offering no binding interface: onBind returns null for every intent.
 */
package messenger.free.call.chat.social.modules.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
