/*
 * Records whether the home key and the recent-apps key were pressed; both fields have setters but
 * no getters.
 */
package messenger.free.call.chat.social.data.settings;

public class PreferenceFlags {
    private boolean homeKeyPressed;
    private boolean recentAppsPressed;

    public void setHomeKeyPressed(boolean homeKeyPressed) {
        this.homeKeyPressed = homeKeyPressed;
    }

    public void setRecentAppsPressed(boolean recentAppsPressed) {
        this.recentAppsPressed = recentAppsPressed;
    }
}
