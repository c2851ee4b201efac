/*
 * Checks a cold start of the app. The application object must be the app's own class. With one
 * package installed beforehand, a launch must open the main screen with three tabs. The launch
 * must also leave exactly that one package stored in the app-info table.
 */
package messenger.free.call.chat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import messenger.free.call.chat.social.data.bean.AppInfo;
import messenger.free.call.chat.social.modules.activities.MainActivity;
import messenger.free.call.chat.social.utils.database.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void launcherOpensMainScreenWithScannedApps() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MessengerApplication);
        // Installed before the launch, so whatever runs at startup can see it. The stored list
        // below must then hold this package and nothing else.
        Host.installPackage("com.whatsapp");

        MainActivity main = Host.launch();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());

        List<String> stored = new ArrayList<>();
        for (AppInfo app : DatabaseManager.getInstance().getSession().getAppInfoDao().loadAll()) {
            stored.add(app.getPkgName());
        }
        assertEquals(1, stored.size());
        assertEquals("com.whatsapp", stored.get(0));
    }
}
