package messenger.free.call.chat.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import messenger.free.call.chat.social.modules.activities.MainActivity;
import messenger.free.call.chat.social.modules.activities.SplashActivity;

/** The host's part of a start under Robolectric: what a device gives an app before it runs. */
public final class Host {

    private Host() {
    }

    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        // A device sets the native library folder that Fresco's SoLoader reads.
        if (app.getApplicationInfo().nativeLibraryDir == null) {
            app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        }
        return app;
    }

    public static void installPackage(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.name = name;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    public static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /** Starts the launcher activity as the launcher would, and follows the splash to the main screen. */
    public static MainActivity launch() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle(4);
        return start(MainActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        if (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " but got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(1);
        return activity;
    }
}
