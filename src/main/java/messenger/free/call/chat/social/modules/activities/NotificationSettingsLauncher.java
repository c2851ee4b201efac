/*
 * Inflates a notice layout and adds it straight to the window manager as an overlay window pinned
 * to the bottom of the screen. It removes the window when the user taps the acknowledge button,
 * touches the open-notification view, or presses back, home or menu. show must run first, because
 * it creates the view and stores the window manager. dismiss treats a non-null window manager as
 * the sign that the view is still attached.
 */
package messenger.free.call.chat.social.modules.activities;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import messenger.free.call.chat.social.R;

/**
 * Shows a notice as a system overlay window anchored to the bottom of the screen, outside any
 * activity. The overlay window types need the overlay permission.
 */
public class NotificationSettingsLauncher {

    private Context context;
    private View view;
    /**
     * Non-null only between show adding the view and the first dismiss removing it.
     */
    private WindowManager windowManager;

    public NotificationSettingsLauncher(Context context) {
        this.context = context;
    }

    public void show() {
        // Inflated with a null parent because the window manager, not a view hierarchy, becomes
        // its parent; every call to show builds a fresh view.
        view = LayoutInflater.from(context).inflate(R.layout.activity_notice, null);

        view.findViewById(R.id.button_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Fires on the first touch event of any kind, the initial press included; returning false
        // leaves the event unconsumed, so the view's own touch handling still runs.
        view.findViewById(R.id.open_notification).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        // Back, home and menu close the overlay and are consumed; any other key returns false so
        // normal dispatch continues. Both the down and up events call dismiss, and the second call
        // finds a null window manager and does nothing.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                    dismiss();
                } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                    dismiss();
                } else {
                    return false;
                }
                return true;
            }
        });

        windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        // This assignment replaces the flags rather than adding to them, so no FLAG_NOT_FOCUSABLE
        // is set and the window can take focus, which lets key presses such as back reach the key
        // listener.
        params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // From API 26 apps may only add TYPE_APPLICATION_OVERLAY windows.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        // Without the overlay permission the window manager rejects this window and addView
        // throws.
        windowManager.addView(view, params);
    }

    private void dismiss() {
        // A null window manager means the overlay was already dismissed or never shown, so
        // removeView runs at most once per show.
        if (windowManager != null) {
            windowManager.removeView(view);
            windowManager = null;
        }
    }
}
