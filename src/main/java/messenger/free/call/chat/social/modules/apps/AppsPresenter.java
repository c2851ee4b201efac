/*
 * Fetches app lists and passes them to its view. The constructor registers the presenter with the
 * view. initData asks AppScanner for the free-apps list and hands it to showFreeApps.
 * loadInstalledApps reads every AppInfo row, highest count first, into showInstalledApps.
 */
package messenger.free.call.chat.social.modules.apps;

import java.util.List;

import messenger.free.call.chat.social.MessengerApplication;
import messenger.free.call.chat.social.data.bean.AppInfo;
import messenger.free.call.chat.social.data.bean.AppInfoDao;
import messenger.free.call.chat.social.data.bean.FreeAppsInfo;
import messenger.free.call.chat.social.data.scan.AppScanner;
import messenger.free.call.chat.social.utils.database.DatabaseManager;

public class AppsPresenter implements AppsContract.Presenter {

    private AppsContract.View view;

    public AppsPresenter(AppsContract.View view) {
        this.view = view;
        view.setPresenter(this);

    }

    @Override
    public void loadInstalledApps() {
        // orderDesc on count puts the row with the highest count first, so counts 5, 2, 9 arrive
        // as 9, 5, 2.
        List<AppInfo> apps = DatabaseManager.getInstance().getSession().getAppInfoDao().queryBuilder().orderDesc(AppInfoDao.Properties.count).list();
        view.showInstalledApps(apps);
    }

    @Override
    public void initData() {
        loadApps(-1);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    public  void  loadApps(final int category) {
        List<FreeAppsInfo> freeApps =  AppScanner.getInstance(MessengerApplication.getInstance())
                .buildFreeApps(-1);

        view.showFreeApps(freeApps);
    }

    public void clearCacheAndReload() {
        // Rewrites the stored installed-app rows before re-querying them, so the reload sees the
        // fresh scan.
        AppScanner.getInstance(MessengerApplication.getInstance())
                .saveInstalledApps();

        loadInstalledApps();
    }

}
