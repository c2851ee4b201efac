package messenger.free.call.chat.social.utils;

import android.content.Context;

public class DisplayUtils {

    /**
     * Height of the status bar in pixels, or 0 when the system does not report one.
     */
    public static int getTopOffset(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
