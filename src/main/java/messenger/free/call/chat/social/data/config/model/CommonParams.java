/*
 * Builds the common query-parameter map for search API calls through chained with... calls. Each
 * call stores one value under a fixed query key and returns the same object, so calls can be
 * strung together. getParams then hands the finished map to an ApiService method.
 */
package messenger.free.call.chat.social.data.config.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters sent with every search API call.
 */
public class CommonParams {
    /**
     * LinkedHashMap keeps insertion order, so parameters follow the order of the with... calls.
     * Calling a setter twice replaces the value but keeps its first position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public CommonParams withLan(String lan) {
        params.put("lan", lan);
        return this;
    }

    public CommonParams withAppId(String appId) {
        params.put("app_id", appId);
        return this;
    }

    public CommonParams withAppVersionCode(String appVersionCode) {
        params.put("version_code", appVersionCode);
        return this;
    }

    public CommonParams withOsv(String osv) {
        params.put("osv", osv);
        return this;
    }

    public CommonParams withTimestamp(String timestamp) {
        params.put("timestamp", timestamp);
        return this;
    }

    public CommonParams withAid(String aid) {
        params.put("aid", aid);
        return this;
    }

    public CommonParams withDeviceId(String deviceId) {
        params.put("device_id", deviceId);
        return this;
    }

    public CommonParams withLocal(String local) {
        params.put("local", local);
        return this;
    }

    public Map<String, Object> getParams() {
        // Returns the field itself, so later with... calls also change a map that has already been
        // handed out.
        return params;
    }
}
