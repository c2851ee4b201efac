package messenger.free.call.chat.social.utils;

import android.os.Build;
import android.view.WindowManager;

public class WindowUtils {
    /**
     * Picks the overlay window type by SDK level: TYPE_APPLICATION_OVERLAY from API 26, where
     * apps may add no other overlay type, TYPE_PHONE for 24 and 25, TYPE_TOAST from 19 to 23, and
     * TYPE_SYSTEM_ALERT below that.
     */
    public static int getWindowType() {
        int type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        return type;
    }
}
