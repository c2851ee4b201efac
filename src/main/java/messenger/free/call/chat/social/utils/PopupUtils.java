/*
 * Shows popup windows near the top corners of an activity's window and builds two of them: a
 * browse menu and a scan result card. Each builder inflates its content view, fills or wires it,
 * then calls showAtTopRight or showAtTopLeft. Both of those pass fixed dp offsets and a gravity to
 * createPopup, which works out pixel positions from the visible display frame and the action bar
 * height. Each browse menu row first runs the caller's listener, if one was given, and then
 * dismisses the popup.
 */
package messenger.free.call.chat.social.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mopub.common.util.Dips;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.modules.browser.setting.BrowserSafeSettingActivity;

public class PopupUtils {

    /**
     * Places the popup 15dp in from the end edge, and 38dp higher than the bottom edge of the
     * action bar.
     */
    public static PopupWindow showAtTopRight(Context context, Window window, View anchorView, View contentView, ActionBar actionBar) {
        return createPopup(context, window, anchorView, contentView, actionBar, 15, 38, Gravity.TOP | Gravity.END);
    }

    /**
     * Places the popup 8dp in from the start edge, and 12dp higher than the bottom edge of the
     * action bar.
     */
    public static PopupWindow showAtTopLeft(Context context, Window window, View anchorView, View contentView, ActionBar actionBar) {
        return createPopup(context, window, anchorView, contentView, actionBar, 8, 12, Gravity.TOP | Gravity.START);
    }

    private static PopupWindow createPopup(Context context, Window window, View anchorView, View contentView, ActionBar actionBar,
                                           float xOffsetDp, float yOffsetDp, int gravity) {
        // Get the visible rect.
        Rect visibleFrame = new Rect();
        // visibleFrame.top is how far down the window's visible area begins, so adding it keeps
        // the popup clear of the system area above it.
        window.getDecorView().getWindowVisibleDisplayFrame(visibleFrame);

        // Find where to put the popup.
        int paddingYPixels = (int) context.getResources().getDimension(R.dimen.layout_dimens_56);
        // Example: a 168px action bar, visibleFrame.top of 72px and a 38dp offset at density 3
        // (114px) give y = 168 + 72 - 114 = 126px from the top.
        int yPixelsPaddingFromTop = (actionBar != null ? actionBar.getHeight() : paddingYPixels) + visibleFrame.top - Dips.dipsToIntPixels(yOffsetDp, context);
        // Measured from whichever side the gravity names, so with END it counts in from the right
        // edge in a left-to-right layout.
        int xPixelsRightAligned = Dips.dipsToIntPixels(xOffsetDp, context);

        // Show the popup.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Gives the popup a background drawable, here built from a null bitmap, for the popup to
        // use together with the outside-touchable flag below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // The gravity decides which corner of the screen the x and y offsets are measured from.
        popupWindow.showAtLocation(anchorView, gravity, xPixelsRightAligned, yPixelsPaddingFromTop);
        return popupWindow;
    }

    /**
     * The anchor layout is inflated here only so that it can be passed as the parent view for the
     * popup. isAutoSwitchOn selects the on or off label, and shortcutCreated hides the red dot on
     * the shortcut row.
     */
    public static void showBrowseMenu(final AppCompatActivity activity, @LayoutRes int anchorLayoutId, boolean isAutoSwitchOn, boolean shortcutCreated,
                                      final View.OnClickListener bookmarksListener, final View.OnClickListener shortcutListener, final View.OnClickListener notifyListener) {
        // Create the content view.
        View contentView = activity.getLayoutInflater().inflate(R.layout.browse_menu_layout, null);
        View anchorView = activity.getLayoutInflater().inflate(anchorLayoutId, null);
        // The popup is shown before its rows are wired, so the click handlers below can close over
        // it and dismiss it.
        final PopupWindow popup = PopupUtils.showAtTopRight(activity, activity.getWindow(), anchorView, contentView, activity.getSupportActionBar());

        // Find special views.
        TextView autoSwitchTv = contentView.findViewById(R.id.browse_menu_auto_switch_tv);
        // The on state uses the normal text color, and the off state uses the dimmer subtitle
        // color.
        if (isAutoSwitchOn) {
            autoSwitchTv.setTextColor(ContextCompat.getColor(activity, R.color.common_txt_color));
            autoSwitchTv.setText(R.string.common_on);
        } else {
            autoSwitchTv.setTextColor(ContextCompat.getColor(activity, R.color.common_subtitle_color));
            autoSwitchTv.setText(R.string.common_off);
        }

        // Runs the caller's callback first, and only then dismisses the popup.
        contentView.findViewById(R.id.browse_menu_bookmarks_llyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookmarksListener != null) {
                    bookmarksListener.onClick(v);
                }
                if (popup != null) {
                    popup.dismiss();
                }
            }
        });

        // Set the shortcut red dot visibility.
        contentView.findViewById(R.id.browse_menu_add_shortcut_red_view).setVisibility(shortcutCreated ? View.GONE : View.VISIBLE);
        // The red dot above stays visible until shortcutCreated is true. A click on this row runs
        // the caller's callback, then always asks for the shortcut to be added, whether or not the
        // callback was given.
        contentView.findViewById(R.id.browse_menu_add_shortcut_llyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shortcutListener != null) {
                    shortcutListener.onClick(v);
                }
                // Shows a toast either way: a success message, or an already-exists message when
                // the launcher already lists the shortcut.
                ShortcutUtils.addSafeBrowseShortcut(activity);
                if (popup != null) {
                    popup.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.browse_menu_open_notify_llyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notifyListener != null) {
                    notifyListener.onClick(v);
                }
                if (popup != null) {
                    popup.dismiss();
                }
            }
        });
        // This row takes no caller callback: it opens the settings screen directly and then closes
        // the menu.
        contentView.findViewById(R.id.browse_menu_search_engine_llyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, BrowserSafeSettingActivity.class));
                popup.dismiss();
            }
        });
    }

    /**
     * isResultSafe equal to 1 shows the safe card. Any other value, including 0 or negative
     * numbers, shows the danger card.
     */
    public static void showScanResult(AppCompatActivity activity, @LayoutRes int anchorLayoutId, int isResultSafe) {
        // Create the content view.
        View contentView = activity.getLayoutInflater().inflate(R.layout.browser_scan_result_layout, null);
        LinearLayout scanResultLayout = contentView.findViewById(R.id.browser_scan_result_layout);
        ImageView iconImg = contentView.findViewById(R.id.browser_scan_result_icon_img);
        TextView titleTv = contentView.findViewById(R.id.browser_scan_result_title_tv);
        TextView contentTv = contentView.findViewById(R.id.browser_scan_result_content_tv);

        if (isResultSafe == 1) {
            // Set safe status views.
            scanResultLayout.setBackgroundResource(R.drawable.browser_scan_safe_bg);
            iconImg.setImageResource(R.mipmap.browser_scan_safe_big_icon);
            titleTv.setText(R.string.browser_scan_safe_title);
            contentTv.setText(R.string.browser_scan_safe_content);
        } else {
            // Set danger status views.
            scanResultLayout.setBackgroundResource(R.drawable.browser_scan_danger_bg);
            iconImg.setImageResource(R.mipmap.browser_scan_danger_big_icon);
            titleTv.setText(R.string.browser_scan_danger_title);
            contentTv.setText(R.string.browser_scan_danger_content);
        }

        View anchorView = activity.getLayoutInflater().inflate(anchorLayoutId, null);
        // The returned popup is not kept here, so it closes only through its own touch and back
        // handling.
        showAtTopLeft(activity, activity.getWindow(), anchorView, contentView, activity.getSupportActionBar());
    }

}
