/*
 * Base for the app's dialogs. It builds a Dialog from a theme and a content view supplied by the
 * subclass and sizes that content against the screen width. show and dismiss pass straight to the
 * wrapped Dialog.
 */
package messenger.free.call.chat.social.modules.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class  BaseDialog {
    protected Context context;
    protected Dialog dialog;
    private Display display;

    public BaseDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display is read once, so the width is fixed when the dialog is built.
        display = windowManager.getDefaultDisplay();

        // A theme id of 0 means the Dialog is created without a theme argument.
        if(getThemeResId() == 0) {
            dialog = new Dialog(context);
        } else {
            dialog = new Dialog(context, getThemeResId());
        }
        // This hook runs inside the constructor, before any subclass constructor body or field
        // initializer, so it can rely only on context and dialog.
        View contentView = createContentView();
        // Dialog takes 80% of the screen width
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // On a 1080-pixel-wide display the content is 864 pixels wide, and its height follows the
        // content.
        dialog.setContentView(contentView, layoutParams);
    }

    protected abstract int getThemeResId();
    protected abstract View createContentView();

    public void show(){
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }
}
