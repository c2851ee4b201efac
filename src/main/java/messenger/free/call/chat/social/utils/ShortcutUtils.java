/*
 * Adds home-screen shortcuts through the launcher's INSTALL_SHORTCUT broadcast, unless the
 * launcher's favorites content provider already lists one with the same title and intent. The
 * provider URI comes from an authority that AuthorityUtils looks up. If that fails, it falls back
 * to a default launcher settings authority chosen by SDK level. A toast reports the outcome in
 * every case.
 */
package messenger.free.call.chat.social.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.text.DecimalFormat;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.modules.browser.search.BrowseSearchActivity;

public class ShortcutUtils {

    private static DecimalFormat integerFormat = new DecimalFormat("#0");
    private static DecimalFormat decimalFormat = new DecimalFormat("#0.#");


    /**
     * Returns true if any favorites row has exactly this title. Any exception, such as a refused
     * read, counts as no match.
     */
    private static boolean hasShortcutTitle(Context context, String title) {
        boolean isInstallShortcut;
        try {
            ContentResolver containerResolver = context.getContentResolver();
            Cursor cursor = containerResolver.query(getFavoritesUri(context), new String[]{"title",
                    }, "title=? ", new String[]{
                    title}, null);
            isInstallShortcut = cursor != null && cursor.getCount() > 0;
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception se) {
            se.printStackTrace();
            isInstallShortcut = false;
        }
        return isInstallShortcut;
    }

    /**
     * Narrower than the title check: the row must also match the intent serialized with toUri(0),
     * the same form the query compares against.
     */
    private static boolean hasShortcut(Context context, String title, Intent intent) {
        boolean isInstallShortcut;
        try {
            ContentResolver containerResolver = context.getContentResolver();
            Cursor cursor = containerResolver.query(getFavoritesUri(context), new String[]{"title",
                            "intent"}, "title=?  and intent=?",
                    new String[]{title, intent.toUri(0)}, null);
            isInstallShortcut = cursor != null && cursor.getCount() > 0;
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception se) {
            se.printStackTrace();
            isInstallShortcut = false;
        }
        return isInstallShortcut;
    }

    private static Uri getFavoritesUri(Context context) {
        StringBuilder sb = new StringBuilder();
        String auth = AuthorityUtils.getLauncherAuthority(context);
        // Second attempt: finds the provider that guards reads with the permission named
        // "<launcher package>.permission.READ_SETTINGS".
        if (auth == null || auth.trim().equals("")) {
            auth = AuthorityUtils.getAuthorityFromPermission(context, AuthorityUtils.getLauncherPackageName(context)
                    + ".permission.READ_SETTINGS");
        }
        sb.append("content://");
        if (TextUtils.isEmpty(auth)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                sb.append("com.android.launcher.settings");
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                sb.append("com.android.launcher2.settings");
            } else {
                sb.append("com.android.launcher3.settings");
            }
        } else {
            sb.append(auth);
        }
        sb.append("/favorites?notify=true");
        return Uri.parse(sb.toString());
    }


    /**
     * The intent query runs only if a row with the title already exists, because &&
     * short-circuits.
     */
    public static boolean isShortcutPresent(Context context, String title, Intent intent) {
        return hasShortcutTitle(context, title) && hasShortcut(context, title, intent);
    }

    /**
     * Add the safe browser shortcut to the device desktop.
     *
     * @param context The context.
     */
    public static void addSafeBrowseShortcut(Context context) {
        Intent browserIntent = BrowseSearchActivity.createIntent(context);
        addShortcut(context, browserIntent, R.string.browser_safe_sub_title, R.mipmap.logo, R.string.browse_create_shortcut_successed);
    }

    /**
     * Add one shortcut to the device desktop.
     *
     * @param context    The context.
     * @param browserIntent The intent.
     * @param title      The title.
     * @param icon       The icon.
     * @param result     The message shown once the shortcut is requested.
     */
    public static void addShortcut(Context context, Intent browserIntent, int title, int icon, int result) {
        // Failed queries count as absent, so a launcher whose favorites cannot be read always gets
        // the install broadcast.
        boolean installShortcut = !isShortcutPresent(context, context.getString(title), browserIntent);
        if (installShortcut) {
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, browserIntent);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(title));
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, icon));
            // Asks the launcher not to create a second copy if it already has this shortcut.
            intent.putExtra("duplicate", false);
            intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            // The success toast follows the send at once. It does not wait for the launcher to
            // confirm anything.
            context.sendBroadcast(intent);
            ToastUtils.showToast(context.getString(result));
        } else {
            ToastUtils.showToast(context.getString(R.string.wifi_shortcut_exist));
        }
    }

}
