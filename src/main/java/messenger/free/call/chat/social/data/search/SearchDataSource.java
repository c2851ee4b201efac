/*
 * Contract for search data used by the browser screens. Methods that return Observables make
 * network requests; the matching setters store the results, and the getters later build search
 * URLs, shortcut pages and hot-word groups from that stored data. Separate last-time values record
 * when each kind of data was fetched.
 */
package messenger.free.call.chat.social.data.search;

import okhttp3.ResponseBody;

import rx.Observable;

import java.util.List;

import messenger.free.call.chat.social.data.model.HotWord;
import messenger.free.call.chat.social.data.model.HotWordResponse;
import messenger.free.call.chat.social.data.model.HotWordsResponse;
import messenger.free.call.chat.social.data.model.SearchConfig;
import messenger.free.call.chat.social.data.model.SpeedDialItem;
import messenger.free.call.chat.social.data.model.SpeedDialResponse;

public interface SearchDataSource {

    // fetch SearchConfig data from api
    Observable<SearchConfig> fetchSearchConfig();

    // save SearchConfig data to preferences
    void setSearchConfig(SearchConfig searchConfig);
    // fetch common url data from api
    Observable<SpeedDialResponse> fetchCommonUrlData();

    /**
     * In SearchDataRepository, this inserts a bookmarks entry at index 0 of the given response
     * before storing it.
     */
    void setCommonUrlData(SpeedDialResponse speedDialResponse);

    void setCommonUrlLastTime(long commonUrlLastTime);

    List<List<SpeedDialItem>> getCommonUrlPages();

    List<SpeedDialItem> getSearchEngines();

    /**
     * When isUrl is true the query is used as the address and searchUrl is ignored; otherwise the
     * query fills the searchUrl template.
     */
    String formatUrl(boolean isUrl, String searchUrl, String query);
    String buildSearchUrl(String hotWordUrl, HotWord hotWord);

    String getSearchUrl();
    String getFallbackSearchUrl();

    void setSearchEngineUrl(String url);

    boolean isSearchBarShown();
    void setSearchBarShow(boolean searchBarShow);

    boolean isSearchMenuMore();
    void setSearchMenuMore(boolean searchMenuMore);

    boolean isSearchClickShortcut();
    void setSearchClickShortcut(boolean searchClickShortcut);

    // fetch hotword data from api
    Observable<HotWordsResponse> fetchHotWords();
    /**
     * Returns the stored fetch time, or 0 if none has been stored.
     */
    long getHotWordLastTime();
    void setHotWordLastTime(long time);

    // save HotWord data to preferences
    void setHotWordData(HotWordsResponse newHotWordsData);


    // analytics search hot word event
    Observable<ResponseBody> submitSearch(String title, String keyword, String coverImageUrl, String source, boolean forceSearchUrl);

    int getSearchEngineIcon();


    long getCommonUrlLastTime();

    /**
     * Groups shuffled hot words that have cover images into pages of nine, dropping any leftover.
     */
    HotWordResponse getHotWordGroups();
}
