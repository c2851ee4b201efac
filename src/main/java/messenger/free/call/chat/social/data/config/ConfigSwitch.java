package messenger.free.call.chat.social.data.config;

/**
 * An on/off setting.
 */
public interface ConfigSwitch {
    boolean isEnabled();
}
