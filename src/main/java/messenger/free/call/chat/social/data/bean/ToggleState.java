/*
 * Exposes one stored flag as a ConfigSwitch; nothing here sets it, so it starts false.
 */
package messenger.free.call.chat.social.data.bean;

import messenger.free.call.chat.social.data.config.ConfigSwitch;

public class ToggleState implements ConfigSwitch {
    private boolean enabled;

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
