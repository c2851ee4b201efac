package messenger.free.call.chat.social.utils;

/**
 * The base URLs of the app's two servers, each ending in "/". The system properties
 * messenger.api.host and messenger.config.host override them, e.g. to point a run or a test at a
 * local server.
 */
public class ServerHosts {

    /** The search API that ApiClient talks to. */
    public static String searchApi() {
        return System.getProperty("messenger.api.host", "https://www.api-host.example/");
    }

    /** The config server that MainActivity asks through HttpUtils. */
    public static String config() {
        return System.getProperty("messenger.config.host", "https://www.appconfig.example/");
    }
}
