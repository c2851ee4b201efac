/*
 * Collects the query parameters for a hot-word analytics request. Each with... call stores one
 * value under a fixed key and returns this object for chaining. getParams returns the resulting
 * insertion-ordered map, which suits the encoded query map of getHotWordsAnalytics.
 */
package messenger.free.call.chat.social.data.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of a hot-word analytics request; values arrive already URL-encoded.
 */
public class RequestParams {
    /**
     * Keys keep the order of the with... calls. Setting a key again overwrites its value but keeps
     * its original position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public RequestParams withTitle(String title) {
        params.put("title", title);
        return this;
    }

    public RequestParams withCoverImageUrl(String coverImageUrl) {
        params.put("cover_image_url", coverImageUrl);
        return this;
    }

    public RequestParams withKeyword(String keyword) {
        params.put("keyword", keyword);
        return this;
    }

    public RequestParams withTimestamp(String timestamp) {
        params.put("timestamp", timestamp);
        return this;
    }

    public RequestParams withAppId(String appId) {
        params.put("app_id", appId);
        return this;
    }

    public RequestParams withSearchUrl(String searchUrl) {
        params.put("search_url", searchUrl);
        return this;
    }

    public RequestParams withSource(String source) {
        params.put("source", source);
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
