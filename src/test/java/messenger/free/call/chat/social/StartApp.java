package messenger.free.call.chat.social;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import messenger.free.call.chat.social.modules.activities.MainActivity;

/**
 * The start command (see README): runs the app in its host, Robolectric, as a device would start
 * it from the launcher, and prints what the main screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Host.reset();
        for (String name : System.getProperty("packages", "com.whatsapp,org.telegram.messenger,com.skype.raider").split(",")) {
            Host.installPackage(name.trim());
        }
        MainActivity main = Host.launch();
        StringBuilder out = new StringBuilder("Main screen: ").append(main.getTitle()).append('\n');
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.append("  tab ").append(i).append(tabs.getTabAt(i).isSelected() ? " (selected)" : "").append('\n');
        }
        RecyclerView apps = main.findViewById(R.id.use_apps_recyclerview);
        out.append("My apps:\n");
        for (int i = 0; i < apps.getChildCount(); i++) {
            View item = apps.getChildAt(i);
            TextView label = item.findViewById(R.id.label_tv);
            TextView uses = item.findViewById(R.id.times_percent_tv);
            if (label != null) {
                out.append("  ").append(label.getText()).append(uses != null ? "  " + uses.getText() : "").append('\n');
            }
        }
        System.out.println(out);
    }
}
