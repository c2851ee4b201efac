package messenger.free.call.chat.social.data.settings;

/**
 * Write-only here: both flags default to false and have no getter.
 */
public class PreferenceFlags {
    private boolean showAds;
    private boolean showNotifications;

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    public void setShowNotifications(boolean showNotifications) {
        this.showNotifications = showNotifications;
    }
}
