/*
 * Reads and writes typed values in one SharedPreferences file, whose name is derived from the
 * app's package name. Every getter and setter reopens the preferences through getPrefs, and each
 * put commits at once, so the value is stored before the call returns.
 */
package messenger.free.call.chat.social.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    /**
     * Example: a package named a.b gives "_preferencesa.b". Only the one package named in the
     * check gets the bare "_preferences", so different builds keep separate files.
     */
    public static String getPrefsName(Context context){
        StringBuffer prefsName = new StringBuffer();
        if (!context.getPackageName().equals("com.panda.oreo.messenger")) {
            prefsName.append("_preferences").append(context.getPackageName());
        } else {
            prefsName.append("_preferences");
        }
        return prefsName.toString();
    }
    public static SharedPreferences getPrefs(Context context) {
        // MODE_MULTI_PROCESS asks the framework to reload the file when it is fetched, so separate
        // processes see each other's commits.
        return context.getSharedPreferences(getPrefsName(context), Context.MODE_MULTI_PROCESS);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // Only putString checks for a null context. The other setters call getEditor straight
        // away, so a null context makes them throw.
        if (context != null) {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putString(key, value);
            // commit writes synchronously, blocking the calling thread until the write to disk
            // finishes.
            editor.commit();
        }
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value);
        editor.commit();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * The boxed default is unboxed for the platform call, so a null defaultValue throws a
     * NullPointerException.
     */
    public static Float getFloat(Context context, String key, Float defaultValue) {
        return getPrefs(context).getFloat(key, defaultValue);
    }

    public static void putFloat(Context context, String key, Float value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putFloat(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key,
                                    boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, value);
        editor.commit();
    }
}
