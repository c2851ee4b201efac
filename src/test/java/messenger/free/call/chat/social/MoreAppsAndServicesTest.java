/*
 * Runs the app under Robolectric and checks the more-apps tab, the web-app browser, the setting
 * screen, the start-up notification and services, the notification-access banner and the home-key
 * observable. Each test starts from Host.reset and often from Host.launch, which follows the
 * splash to the main screen. Results are read from Robolectric shadows: activity and service
 * starts are recorded intents, notifications come from the shadow NotificationManager, and overlay
 * windows from the shadow WindowManager. The private helpers build the intents the browser and
 * setting screens read, send close-system-dialogs broadcasts, and fetch SwipeRefreshLayout's
 * private refresh listener by reflection.
 */
package messenger.free.call.chat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.messenger.screenlocklibrary.service.ScreenLockService;
import com.messenger.screenlocklibrary.utils.SharedPrefsUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import messenger.free.call.chat.social.data.settings.PreferenceFlags;
import messenger.free.call.chat.social.homekey.HomeKeyObservable;
import messenger.free.call.chat.social.modules.activities.FreeAppsBrowseActivity;
import messenger.free.call.chat.social.modules.activities.MainActivity;
import messenger.free.call.chat.social.modules.activities.SettingActivity;
import messenger.free.call.chat.social.modules.view.CompatWebView;
import messenger.free.call.chat.social.service.AlarmManagerService;
import messenger.free.call.chat.social.service.NotificationManagerService;
import messenger.free.call.chat.social.service.SecurityService;
import messenger.free.call.chat.social.utils.PrefsUtils;

/** More-apps tab, the web-app browser, the setting screen, start-up services, the notification-access banner, home key. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsAndServicesTest {

    @Before
    public void setUp() {
        // Clears the context-holding singletons and turns ButterKnife clicks back on, so each test
        // starts as a new process would.
        Host.reset();
    }

    @Test
    public void moreAppsTabListsCatalogWebAppsAndOpensOneInTheBrowser() {
        MainActivity main = Host.launch();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Host.idle(1);
        RecyclerView grid = main.findViewById(R.id.see_all_recyclerview);
        // The catalog has 48 entries: the first is Facebook with its own mipmap icon, and the
        // second is Twitter.
        assertEquals(48, grid.getAdapter().getItemCount());
        View first = grid.getChildAt(0);
        assertEquals("Facebook", ((TextView) first.findViewById(R.id.free_label_tv)).getText().toString());
        ImageView icon = first.findViewById(R.id.free_app_icon_iv);
        assertEquals(R.mipmap.fp_facebook, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Clicking a tile records a start of FreeAppsBrowseActivity with the app's name and login
        // link as extras, the same two extras browseIntent builds.
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FreeAppsBrowseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Twitter", open.getStringExtra("app_name"));
        assertEquals("https://twitter.com/login", open.getStringExtra("login_link"));
    }

    @Test
    public void webAppBrowserLoadsRefreshesSwitchesAppsAndCloses() throws Exception {
        // Host.start checks that the intent names the browser, runs create, start and resume, and
        // then idles one second.
        FreeAppsBrowseActivity browse = Host.start(FreeAppsBrowseActivity.class, browseIntent("Twitter", "https://twitter.com/login"));
        assertEquals("Twitter", browse.getSupportActionBar().getTitle().toString());
        CompatWebView web = browse.findViewById(R.id.apps_webview);
        assertEquals("https://twitter.com/login", shadowOf(web).getLastLoadedUrl());

        ProgressBar progress = browse.findViewById(R.id.progress);
        // The chrome client's progress callback drives the bar: at 40 the bar is shown holding 40,
        // and at 100 it is gone.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        SwipeRefreshLayout refresh = browse.findViewById(R.id.container);
        // Pull-to-refresh follows the page's scroll position: it is off at 300 pixels down and
        // back on at the top.
        web.scrollTo(0, 300);
        assertFalse(refresh.isEnabled());
        web.scrollTo(0, 0);
        assertTrue(refresh.isEnabled());

        // After another page has loaded, a refresh loads the intent's login link again rather than
        // the current page.
        web.loadUrl("https://twitter.com/elsewhere");
        // The listener is called directly in place of a pull gesture.
        pullToRefresh(refresh).onRefresh();
        assertEquals("https://twitter.com/login", shadowOf(web).getLastLoadedUrl());

        // The show_left menu item opens a popup with the same 48 apps. Picking the third item
        // closes the popup, starts the browser for Instagram and finishes this browser.
        shadowOf(browse).clickMenuItem(R.id.show_left);
        Host.idle(1);
        PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.left_recyclerview);
        assertEquals(48, list.getAdapter().getItemCount());
        list.getChildAt(2).performClick();
        assertFalse(popup.isShowing());
        Intent next = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals("Instagram", next.getStringExtra("app_name"));
        assertEquals("https://www.instagram.com/?hl=en", next.getStringExtra("login_link"));
        assertTrue(browse.isFinishing());
    }

    @Test
    public void webAppBrowserUpClosesIt() {
        // Up (android.R.id.home) finishes the browser.
        FreeAppsBrowseActivity browse = Host.start(FreeAppsBrowseActivity.class, browseIntent("VK", "https://vk.com/"));
        shadowOf(browse).clickMenuItem(android.R.id.home);
        assertTrue(browse.isFinishing());
    }

    @Test
    public void notificationSettingShowsStoredSwitchAndAChangeStoresAndShowsTheNotification() {
        // With the switch stored off, the screen shows it unchecked and no notification remains.
        PrefsUtils.putBoolean(Host.app(), "KEY_NOTIFICATION_SWITCH", false);
        NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // TYPE_SETTINGS 1 opens the notification setting and 0 the lock-screen setting, as these
        // two tests use them.
        SettingActivity setting = Host.start(SettingActivity.class, settingIntent(1));
        SwitchCompat toggle = setting.findViewById(R.id.setting_switch);
        assertFalse(toggle.isChecked());
        assertEquals(0, shadowOf(manager).size());

        // A click on the whole row toggles the switch, stores true and posts a notification
        // flagged FLAG_ONGOING_EVENT.
        setting.findViewById(R.id.setting_layout).performClick();
        assertTrue(toggle.isChecked());
        assertTrue(PrefsUtils.getBoolean(Host.app(), "KEY_NOTIFICATION_SWITCH", false));
        assertTrue((shadowOf(manager).getAllNotifications().get(0).flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void lockScreenSettingStoresAndStartsTheLockWhenTurnedOn() {
        SettingActivity setting = Host.start(SettingActivity.class, settingIntent(0));
        SwitchCompat toggle = setting.findViewById(R.id.setting_switch);
        assertFalse(toggle.isChecked());
        // Service starts recorded while the screen opened are dropped, so the next recorded start
        // is the one the toggle causes.
        shadowOf(Host.app()).clearStartedServices();

        // Turning the switch on stores the lock flag through the screen-lock library's preferences
        // and starts ScreenLockService.
        toggle.performClick();
        assertTrue(SharedPrefsUtils.getBoolean(Host.app(), "SETTINGS_SAFE_LOCK_KEY", false));
        assertEquals(ScreenLockService.class.getName(), shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void startUpShowsTheNotificationAndStartsTheServices() throws Exception {
        NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The one notification counted here was posted while the Application started, before the
        // test body ran.
        assertEquals(1, shadowOf(manager).size());
        // The listener service is declared with the BIND_NOTIFICATION_LISTENER_SERVICE permission,
        // which Android requires before it binds a notification listener.
        ServiceInfo listener = Host.app().getPackageManager().getServiceInfo(
                new ComponentName(Host.app(), NotificationManagerService.class), 0);
        assertEquals("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", listener.permission);

        Host.launch();
        List<String> started = new ArrayList<>();
        // Drains every recorded service start; only membership is asserted, not order.
        for (Intent i = shadowOf(Host.app()).getNextStartedService(); i != null; i = shadowOf(Host.app()).getNextStartedService()) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.contains(SecurityService.class.getName()));
        assertTrue(started.contains(AlarmManagerService.class.getName()));
    }

    @Test
    public void startUpCancelsTheNotificationWhenSwitchedOff() {
        PrefsUtils.putBoolean(Host.app(), "KEY_NOTIFICATION_SWITCH", false);
        // onCreate runs a second time after the switch is stored off, and that removes the
        // notification the first run posted.
        Host.app().onCreate();
        NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void notificationBannerOpensListenerSettingsAndTheHint() {
        MainActivity main = Host.launch();
        View banner = main.findViewById(R.id.notify_switch_layout);
        // No listener access is granted here, so the banner shows.
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner opens the listener settings and adds a TYPE_APPLICATION_OVERLAY hint window,
        // whose know button removes it from the window manager.
        banner.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(Host.app()).getNextStartedActivity().getAction());
        ShadowWindowManagerImpl windows = Shadow.extract(Host.app().getSystemService(Context.WINDOW_SERVICE));
        View hint = lastView(windows);
        assertNotNull(hint.findViewById(R.id.button_know));
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) hint.getLayoutParams()).type);
        hint.findViewById(R.id.button_know).performClick();
        assertFalse(windows.getViews().contains(hint));

        ((SwitchCompat) main.findViewById(R.id.notification_switch)).performClick();
        // The banner's switch also opens the settings and the hint, and it then hides the banner.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(Host.app()).getNextStartedActivity().getAction());
        assertNotNull(lastView(windows).findViewById(R.id.button_know));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void notificationBannerHiddenOnceListenerAccessIsGranted() {
        // Access counts as granted when the listener service's flattened component name is in this
        // secure setting.
        Settings.Secure.putString(Host.app().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(Host.app(), NotificationManagerService.class).flattenToString());
        MainActivity main = Host.launch();
        assertEquals(View.GONE, main.findViewById(R.id.notify_switch_layout).getVisibility());
        // NotificationManagerCompat caches the grant across tests until it reads another value.
        Settings.Secure.putString(Host.app().getContentResolver(), "enabled_notification_listeners", "");
        // Reading once after the setting is cleared makes the cache hold the empty value.
        NotificationManagerCompat.getEnabledListenerPackages(Host.app());
    }

    @Test
    public void homeAndRecentKeysReachObservers() {
        // Collects each argument the observable passes to update.
        final List<Object> seen = new ArrayList<>();
        Observer observer = new Observer() {
            @Override public void update(Observable o, Object arg) {
                seen.add(arg);
            }
        };
        HomeKeyObservable.getInstance(Host.app()).addObserver(observer);
        // Broadcasts with reason homekey and recentapps notify one time each, and one with no
        // reason notifies nobody, so two arrive; the first carries a PreferenceFlags.
        closeDialogs("homekey");
        closeDialogs("recentapps");
        closeDialogs(null);
        assertEquals(2, seen.size());
        assertTrue(seen.get(0) instanceof PreferenceFlags);

        // After deleteObserver, another home-key broadcast adds nothing.
        HomeKeyObservable.getInstance(Host.app()).deleteObserver(observer);
        closeDialogs("homekey");
        assertEquals(2, seen.size());
    }

    /**
     * The reason extra is set only when one is given; idling one second lets the receiver run on
     * the main looper.
     */
    private static void closeDialogs(String reason) {
        Intent intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        if (reason != null) {
            intent.putExtra("reason", reason);
        }
        Host.app().sendBroadcast(intent);
        Host.idle(1);
    }

    /** The listener a pull on the page hands the refresh to. */
    private static SwipeRefreshLayout.OnRefreshListener pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // Reads the private mListener field that setOnRefreshListener fills; a renamed field
        // throws NoSuchFieldException.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) field.get(layout);
    }

    /**
     * The view added last is the newest overlay; an empty list throws IndexOutOfBoundsException.
     */
    private static View lastView(ShadowWindowManagerImpl windows) {
        List<View> views = windows.getViews();
        return views.get(views.size() - 1);
    }

    /**
     * Builds the explicit intent with the app_name and login_link extras the browser reads.
     */
    private static Intent browseIntent(String name, String link) {
        return new Intent(Host.app(), FreeAppsBrowseActivity.class).putExtra("app_name", name).putExtra("login_link", link);
    }

    private static Intent settingIntent(int type) {
        return new Intent(Host.app(), SettingActivity.class).putExtra("TYPE_SETTINGS", type);
    }
}
