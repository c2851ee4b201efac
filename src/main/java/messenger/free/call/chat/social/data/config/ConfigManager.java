package messenger.free.call.chat.social.data.config;

import android.content.Context;

/**
 * Holds the application context for the app's configuration.
 */
public class ConfigManager {
    private final Context context;

    public ConfigManager(Context context) {
        this.context = context.getApplicationContext();
    }
}
