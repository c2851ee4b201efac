/*
 * Finds installed non-system apps whose visible label contains the keyword, ignoring case, and
 * returns their package names wrapped in AppInfo objects.
 */
package messenger.free.call.chat.social.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import messenger.free.call.chat.social.data.bean.AppInfo;

public class AppSearchUtils {
    public static List<AppInfo> searchInstalledApps(Context context, String keyWords) {
        // A null or empty keyword returns null rather than an empty list, so callers must check
        // for null.
        if (keyWords == null || keyWords.equals("")) {
            return null;
        }

        PackageManager pm = context.getPackageManager();

        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);

        List<AppInfo> qualifiedList = new ArrayList<AppInfo>();

        for (PackageInfo packageInfo : packageInfos) {

            // Skips apps flagged as system, then matches case-insensitively: the keyword "EDIT"
            // matches the label "Photo Editor".
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && packageInfo.applicationInfo.loadLabel(pm).toString().toLowerCase().
                    contains(keyWords.toLowerCase())) {
                // Only the package name is filled in; the other constructor arguments are null or
                // 0.
                qualifiedList.add(new AppInfo(null, packageInfo.packageName, 0, 0, 0));
            }
        }
        return qualifiedList;
    }
}
