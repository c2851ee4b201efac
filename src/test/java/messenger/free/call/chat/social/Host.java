package messenger.free.call.chat.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import messenger.free.call.chat.social.modules.activities.MainActivity;
import messenger.free.call.chat.social.modules.activities.SplashActivity;

/** The host's part of a start under Robolectric: what a device gives an app before it runs. */
public final class Host {

    private Host() {
    }

    /** Singletons that keep a context and that the Application does not set up again. */
    private static final String[] SINGLETONS = {
            "messenger.free.call.chat.social.utils.database.DatabaseManager",
            "messenger.free.call.chat.social.data.scan.AppScanner",
            "messenger.free.call.chat.social.homekey.HomeKeyObservable",
    };

    /** Clears what a previous test's process left in static fields. */
    public static void reset() {
        try {
            for (String name : SINGLETONS) {
                Class<?> type = Class.forName(name);
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
            // ButterKnife turns clicks back on through the main looper; a new process starts with them on.
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        app();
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
        shadowOf(app().getPackageManager()).setApplicationIcon(name, new ColorDrawable(Color.GREEN));
    }

    public static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /** Runs the main thread's due work until the condition holds, as answers come in from other threads. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The texts that the TextViews under the given view show, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Runs the started service of the given type as Android would; Robolectric only records the start. */
    public static <T extends Service> ServiceController<T> runStartedService(Class<T> type) {
        Intent started;
        do {
            started = shadowOf(app()).getNextStartedService();
        } while (started != null && !type.getName().equals(started.getComponent().getClassName()));
        return Robolectric.buildService(type, started).create().startCommand(0, 1);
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
