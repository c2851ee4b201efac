/*
 * Finds which catalogued messaging apps are installed and stores them as AppInfo rows through the
 * shared greenDAO session. It also turns the static catalog into FreeAppsInfo items. refresh runs
 * the install scan and then builds the full catalog list, and deleteApp removes a stored row
 * through the same session.
 */
package messenger.free.call.chat.social.data.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import messenger.free.call.chat.social.data.bean.AppDaoSession;
import messenger.free.call.chat.social.data.bean.AppInfo;
import messenger.free.call.chat.social.data.bean.FreeAppsInfo;
import messenger.free.call.chat.social.data.catalog.AppCatalog;
import messenger.free.call.chat.social.utils.database.DatabaseManager;

public class AppScanner {
    private static AppScanner instance;
    public Context context;

    public AppScanner(Context context) {
        this.context = context;
    }

    /**
     * The first call creates and caches the scanner with its context; later calls return that
     * instance and ignore their argument.
     */
    public static AppScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (AppScanner.class) {
                instance = new AppScanner(context);
            }
        }
        return instance;
    }

    public void refresh() {
        saveInstalledApps();

        buildFreeApps(-1);
    }

    /**
     * An amount of -1 means every catalog entry, and 0 gives an empty list. Other values must not
     * exceed the catalog length, because each index is read directly from all three arrays. Ids
     * are left null.
     */
    public List<FreeAppsInfo> buildFreeApps(int amount) {
        if (amount == -1)
            amount = AppCatalog.appNames.length;

        List<FreeAppsInfo> apps = new ArrayList<>();
        for (int i = 0; i < amount; i++) {
            FreeAppsInfo info = new FreeAppsInfo(null, AppCatalog.appNames[i], AppCatalog.appLogos[i], AppCatalog.appLinks[i]);
            apps.add(info);
        }
        return apps;
    }

    public void saveInstalledApps() {
        List<AppInfo> apps = new ArrayList<>();

        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        // Each catalog fragment claims at most one installed app. The first match is recorded with
        // its other three fields set to zero, then removed from the installed list, and the inner
        // loop is left at once so the for-each never continues over the changed list.
        for (int i = 0; i < AppCatalog.appPackages.length; i++) {
            for (ApplicationInfo app : packages) {

                if (app.packageName.contains(AppCatalog.appPackages[i].toLowerCase())) {
                    AppInfo info = new AppInfo(null, app.packageName, 0L, 0, 0);
                    apps.add(info);

                    packages.remove(app);
                    break;
                }
            }
        }

        AppDaoSession daoSession = DatabaseManager.getInstance().getSession();
        daoSession.getAppInfoDao().insertInTx(apps);
    }

    public void deleteApp(AppInfo appInfo) {
        AppDaoSession daoSession = DatabaseManager.getInstance().getSession();
        daoSession.getAppInfoDao().delete(appInfo);
    }
}
