/*
 * Pairs the apps screen's view and presenter: the view receives its presenter through
 * ResultCallback and shows both app lists, while the presenter loads the installed apps.
 */
package messenger.free.call.chat.social.modules.apps;

import java.util.List;

import messenger.free.call.chat.social.base.ResultCallback;
import messenger.free.call.chat.social.base.ViewInitializer;
import messenger.free.call.chat.social.data.bean.AppInfo;
import messenger.free.call.chat.social.data.bean.FreeAppsInfo;

public interface AppsContract {

    interface View extends ResultCallback<Presenter> {


        void showInstalledApps(List<AppInfo> apps);

        void showFreeApps(List<FreeAppsInfo> apps);

    }

    interface Presenter extends ViewInitializer {

        void loadInstalledApps();

    }

}
