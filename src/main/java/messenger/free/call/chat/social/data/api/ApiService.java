/*
 * Declares the search API endpoints for Retrofit. Each call returns an RxJava Observable that
 * delivers the parsed body, and each call takes its query parameters as a map, such as the maps
 * built by CommonParams or RequestParams.
 */
package messenger.free.call.chat.social.data.api;

import java.util.Map;

import messenger.free.call.chat.social.data.model.HotWordsResponse;
import messenger.free.call.chat.social.data.model.SearchConfig;
import messenger.free.call.chat.social.data.model.SpeedDialResponse;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Search API, relative to the base URL of ApiClient.
 */
public interface ApiService {

    /**
     * The path has no leading slash, so it resolves under the path of the base URL rather than
     * replacing it.
     */
    @GET("api/search/config")
    Observable<SearchConfig> getPayload(@QueryMap Map<String, Object> params);

    @GET("api/search/speed-dials")
    Observable<SpeedDialResponse> getSpeedDial(@QueryMap Map<String, Object> params);

    /**
     * The body is a flat list. Paging it for banners is left to the caller, which can use
     * HotWordResponse.
     */
    @GET("api/search/hot-words")
    Observable<HotWordsResponse> getHotWords(@QueryMap Map<String, Object> params);

    /** The values are URL-encoded by the caller. */
    @GET("api/search/hot-words/analytics")
    Observable<ResponseBody> getHotWordsAnalytics(@QueryMap(encoded = true) Map<String, Object> params);
}
