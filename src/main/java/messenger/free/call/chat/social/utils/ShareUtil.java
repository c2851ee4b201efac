package messenger.free.call.chat.social.utils;

import android.app.Activity;
import android.content.Intent;

public class ShareUtil {

    /**
     * Opens the system chooser to share the given plain text.
     */
    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
