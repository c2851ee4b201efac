package messenger.free.call.chat.social.data.bean;

public class ToggleState {
    /**
     * There is no setter, so this stays false unless set elsewhere.
     */
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
