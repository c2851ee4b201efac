package messenger.free.call.chat.social;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import messenger.free.call.chat.social.modules.activities.MainActivity;
import messenger.free.call.chat.social.service.SecurityService;
import server.StandInServer;

/**
 * The start command (see README): runs the app in its host, Robolectric, as a device would start
 * it from the launcher, and prints what the main screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The stand-in for the config server and the search API, and the app pointed at it.
        StandInServer server = new StandInServer(Integer.getInteger("port", 0),
                Paths.get(System.getProperty("data", "stubs/server/data")));
        System.setProperty("messenger.api.host", server.url());
        System.setProperty("messenger.config.host", server.url());
        Host.reset();
        for (String name : System.getProperty("packages", "com.whatsapp,org.telegram.messenger,com.skype.raider").split(",")) {
            Host.installPackage(name.trim());
        }
        // Android runs the service that the Application starts; Robolectric only records the start.
        Host.runStartedService(SecurityService.class);
        waitForServer();
        MainActivity main = Host.launch();
        waitForServer();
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
        out.append("Browser start page:");
        for (int id : new int[] {R.id.browser_safe_header_banner, R.id.browser_safe_content_banner}) {
            for (String text : Host.texts(main.findViewById(id))) {
                out.append(text.isEmpty() ? "" : "  " + text);
            }
        }
        out.append("\nServer at ").append(server.url()).append(" was sent:\n");
        for (String request : server.requests()) {
            out.append("  ").append(request).append('\n');
        }
        System.out.println(out);
        server.stop();
    }

    /** Lets the answers of the servers, which come on other threads, reach the app. */
    private static void waitForServer() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
