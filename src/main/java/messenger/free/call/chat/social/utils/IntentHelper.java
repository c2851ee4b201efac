/*
 * Static helpers for moving between screens. They add a fragment to a container, start another app
 * by package name, and open FreeAppsBrowseActivity for a FreeAppsInfo. They also open the
 * notification-listener or accessibility settings depending on the Android version, and check
 * whether this app is an enabled notification listener. Helpers that may receive a non-Activity
 * Context add FLAG_ACTIVITY_NEW_TASK, which Android requires to start an activity from such a
 * context.
 */
package messenger.free.call.chat.social.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;

import com.messenger.screenlocklibrary.utils.LogUtils;

import java.util.List;

import messenger.free.call.chat.social.data.bean.FreeAppsInfo;
import messenger.free.call.chat.social.modules.activities.FreeAppsBrowseActivity;

public class IntentHelper {
    private static final String tag = IntentHelper.class.getName();

    public static void addFragment(FragmentManager fm, Fragment fragment, int layoutResId) {

        // A null manager or fragment is ignored without error.
        if (fm == null || fragment == null) {

            return;
        }

        FragmentTransaction ft = fm.beginTransaction();

        ft.add(layoutResId, fragment);

        // commit() is asynchronous, so the fragment is attached later on the main thread;
        // committing after the host's state is saved throws.
        ft.commit();
    }

    public static void launchApp(Context context, String packageName) {

        final Intent launchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(packageName);

        // getLaunchIntentForPackage gives null when the package is not installed or has no
        // launcher activity, and then nothing happens.
        if (launchIntent != null) {

            if (!(context instanceof Activity)) {

                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(launchIntent);
        }
    }

    public static void openBrowser(Context context, FreeAppsInfo freeAppsInfo, List<FreeAppsInfo> freeAppsInfoList) {

        if (null != freeAppsInfo) {
            Intent intent = new Intent(context, FreeAppsBrowseActivity.class);
            // Always starts in a new task, so any Context works; the extras "app_name" and
            // "login_link" carry the app's name and login link to the browser screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("app_name", freeAppsInfo.getAppName());
            intent.putExtra("login_link", freeAppsInfo.getAppLoginLink());
            context.startActivity(intent);
        }

    }

    public static void openBrowserInNewTask(Context context, FreeAppsInfo freeAppsInfo, List<FreeAppsInfo> freeAppsInfoList) {
        if (null != freeAppsInfo) {
            Intent intent = new Intent(context, FreeAppsBrowseActivity.class);
            // CLEAR_TASK with NEW_TASK clears the task that will hold FreeAppsBrowseActivity
            // before starting it, so the browser becomes the only activity in that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("app_name", freeAppsInfo.getAppName());
            intent.putExtra("login_link", freeAppsInfo.getAppLoginLink());
            context.startActivity(intent);
        }
    }

    public static void openNotificationSettings(final Context context) {
        // From JELLY_BEAN_MR2 on, the notification-listener settings are opened; older versions
        // get the accessibility settings instead.
        if (isJellyBeanMr2OrLater()) {
            openNotificationListenerSettings(context);
        } else {
            openAccessibilitySettings(context);
        }
    }

    public static boolean isJellyBeanMr2OrLater() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static void openNotificationListenerSettings(final Context context) {
        try {
            final Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            // From an Activity, the screen is started for a result with request code 33, so that
            // Activity's onActivityResult is called when it returns; any other Context needs
            // NEW_TASK.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 33);
            }else{
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure, such as no activity handling the intent, is only logged.
            LogUtils.log(tag, e.getMessage());
        }
    }

    public static void openAccessibilitySettings(final Context context) {
        try {
            final Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 33);
            }else{
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.log(tag, e.getMessage());
        }
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        // True only when this app's own package is among the enabled notification listeners.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

}
