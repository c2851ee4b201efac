package messenger.free.call.chat.social.utils;

import android.widget.Toast;

import messenger.free.call.chat.social.MessengerApplication;

public class ToastUtils {

    /**
     * A single toast is shared by all callers, so new text replaces the visible message instead of
     * queuing another. It is created lazily on first use, which needs a thread with a Looper.
     */
    private static Toast toast;

    private static Toast getToast() {
        if (toast == null) {
            toast = Toast.makeText(MessengerApplication.getAppContext(), "", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    /**
     * Shows the given text in the shared toast.
     *
     * @param sentence The text to show.
     */
    public static void showToast(String sentence) {
        getToast().setText(sentence);
        getToast().show();
    }
}
