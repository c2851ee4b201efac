/*
 * Stores and serves the browser's search settings, speed-dial shortcuts, hot words and bookmarks,
 * keeping each in AppPreferences under a fixed key, either as a JSON string or as a primitive,
 * with built-in defaults when a key is empty. Network calls go through ApiService and return
 * Observables. Callers hand fetched results to the matching setter, which stores them, and later
 * reads such as getCommonUrlPages or getHotWordGroups rebuild paged views from the stored data.
 * Search URLs come from templates filled with the query, country code and Android ID, and every
 * API request carries the common parameters from buildSearchParams.
 */
package messenger.free.call.chat.social.data.search;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

import rx.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.data.api.ApiService;
import messenger.free.call.chat.social.data.config.model.CommonParams;
import messenger.free.call.chat.social.data.model.HotWord;
import messenger.free.call.chat.social.data.model.HotWordResponse;
import messenger.free.call.chat.social.data.model.HotWordsResponse;
import messenger.free.call.chat.social.data.model.RequestParams;
import messenger.free.call.chat.social.data.model.SearchConfig;
import messenger.free.call.chat.social.data.model.SpeedDialItem;
import messenger.free.call.chat.social.data.model.SpeedDialResponse;
import messenger.free.call.chat.social.data.search.link.LinkGroup;
import messenger.free.call.chat.social.data.search.link.LinkItem;
import messenger.free.call.chat.social.utils.ApiClient;
import messenger.free.call.chat.social.utils.DeviceInfoUtils;

import net.grandcentrix.tray.AppPreferences;

public class SearchDataRepository implements SearchDataSource {

    private final Context context;

    /**
     * Holds every stored value in this class, so each getter and its setter must use the same key
     * string.
     */
    private AppPreferences preferences;
    private Gson gson;

    private ApiService searchApi;

    public SearchDataRepository(Context context) {
        // A null context fails here with a NullPointerException instead of later, on first use.
        this.context = com.google.common.base.Preconditions.checkNotNull(context);
        preferences = new AppPreferences(this.context);
        searchApi = ApiClient.getInstance().createService(ApiService.class);
        gson = new Gson();
    }

    @Override
    public Observable<SearchConfig> fetchSearchConfig() {
        // The parameter map is rebuilt for each call, so every fetch carries a new timestamp.
        return searchApi.getPayload(buildSearchParams());
    }

    public SearchConfig loadSearchConfig() {

        // An empty string means no config has been saved yet; in that case both the search and
        // hot-word URLs default to common_search_url.
        String json = preferences.getString("SEARCH_CONFIG", "");

        SearchConfig searchConfig;
        if (TextUtils.isEmpty(json)) {
            searchConfig = new SearchConfig.Builder()
                    .withSearchUrl(context.getString(R.string.common_search_url))
                    .withHotWordUrl(context.getString(R.string.common_search_url))
                    .build();
        } else {
            // Stored JSON is used as parsed, with no defaults filled in, so the URL getters below
            // check for empty values themselves.
            searchConfig = gson.fromJson(json, SearchConfig.class);
        }

        return searchConfig;
    }

    @Override
    public void setSearchConfig(SearchConfig searchConfig) {
        preferences.put("SEARCH_CONFIG", gson.toJson(searchConfig));
    }

    @Override
    public Observable<SpeedDialResponse> fetchCommonUrlData() {
        return searchApi.getSpeedDial(buildSearchParams());
    }

    /**
     * The engine chosen in the settings wins over the stored config's search URL; an empty one
     * is replaced by common_search_url.
     */
    @Override
    public String getSearchUrl() {

        SearchConfig searchConfig = loadSearchConfig();

        // Reads the same key as getSearchEngineUrl but with a different default: the stored
        // config's URL here, common_search_url there.
        String searchUrl = preferences.getString("SEARCH_ENGINE_URL", searchConfig.getSearchUrl());

        if (TextUtils.isEmpty(searchUrl)) {
            searchUrl = context.getString(R.string.common_search_url);
        }

        return searchUrl;
    }

    @Override
    public String getFallbackSearchUrl() {

        SearchConfig searchConfig = loadSearchConfig();

        // The fallback is the config's hot-word URL; in the default config this equals
        // common_search_url.
        String fallbackUrl = searchConfig.getHotWordUrl();

        if (TextUtils.isEmpty(fallbackUrl)) {
            fallbackUrl = context.getString(R.string.common_search_url);
        }
        return fallbackUrl;
    }

    @Override
    public List<List<SpeedDialItem>> getCommonUrlPages() {
        List<List<SpeedDialItem>> pages = new ArrayList<>();

        // The loaded list starts with the bookmarks entry, both in the built-in defaults and after
        // setCommonUrlData, so in both cases that entry opens the first page.
        List<SpeedDialItem> speedDials = loadCommonUrlData().getSpeedDials();
        int divideItem = 8;
        // Makes full pages of eight, then one shorter page for any rest. The twelve default
        // entries give a page of 8 and a page of 4; an empty list gives no pages.
        int pageCount = speedDials.size() / divideItem;
        for (int i = 0; i < pageCount; i++) {
            // subList returns views over the loaded list, not copies.
            pages.add(speedDials.subList(i * divideItem, (i + 1) * divideItem));
        }

        int remainder = speedDials.size() % divideItem;
        if (remainder != 0) {
            pages.add(speedDials.subList(pageCount * divideItem,
                    pageCount * divideItem + remainder));
        }

        return pages;
    }

    @Override
    public List<SpeedDialItem> getSearchEngines() {

        // An engine is marked checked only when its URL equals the selected one exactly. A
        // selection that matches none of the six URLs leaves every entry unchecked.
        String nowSearchEngineUrl = getSearchEngineUrl();

        List<SpeedDialItem> searchEngines = new ArrayList<>();
        searchEngines.add(new SpeedDialItem()
                .withName(context.getString(R.string.common_google))
                .withIconId(R.mipmap.browser_safe_search_google_icon)
                .withClickUrl(context.getString(R.string.common_search_google_url))
                .withChecked(context.getString(R.string.common_search_google_url).equals(nowSearchEngineUrl)));

        searchEngines.add(new SpeedDialItem()
                .withName(context.getString(R.string.common_baidu))
                .withIconId(R.mipmap.browser_safe_search_baidu_icon)
                .withClickUrl(context.getString(R.string.common_search_baidu_url))
                .withChecked(context.getString(R.string.common_search_baidu_url).equals(nowSearchEngineUrl)));

        searchEngines.add(new SpeedDialItem()
                .withName(context.getString(R.string.common_yahoo))
                .withIconId(R.mipmap.browser_safe_search_yahoo_icon)
                .withClickUrl(context.getString(R.string.common_search_yahoo_url))
                .withChecked(context.getString(R.string.common_search_yahoo_url).equals(nowSearchEngineUrl)));

        searchEngines.add(new SpeedDialItem()
                .withName(context.getString(R.string.common_bing))
                .withIconId(R.mipmap.browser_safe_search_bing_icon)
                .withClickUrl(context.getString(R.string.common_search_bing_url))
                .withChecked(context.getString(R.string.common_search_bing_url).equals(nowSearchEngineUrl)));

        searchEngines.add(new SpeedDialItem()
                .withName(context.getString(R.string.common_aol))
                .withIconId(R.mipmap.browser_safe_search_aol_icon)
                .withClickUrl(context.getString(R.string.common_search_aol_url))
                .withChecked(context.getString(R.string.common_search_aol_url).equals(nowSearchEngineUrl)));

        searchEngines.add(new SpeedDialItem()
                .withName(context.getString(R.string.common_duckduckgo))
                .withIconId(R.mipmap.browser_safe_search_duck_icon)
                .withClickUrl(context.getString(R.string.common_search_duckduckgo_url))
                .withChecked(context.getString(R.string.common_search_duckduckgo_url).equals(nowSearchEngineUrl)));

        return searchEngines;
    }


    @Override
    public String formatUrl(boolean isUrl, String searchUrl, String query) {
        String result;
        if (isUrl) {
            result = query;
            if (result.contains("http://") || result.contains("https://")) {
                return result;
            } else {
                return "http://" + result;
            }
        } else {
            result = replacePlaceholders(searchUrl, query);
        }
        return result;
    }

    @Override
    public String buildSearchUrl(String hotWordUrl, HotWord hotWord) {
        // Hot-word links use the same template filling, with the hot word's title as the query.
        return replacePlaceholders(hotWordUrl, hotWord.getTitle());
    }


    /**
     * Fills every occurrence of {query}, {local}, {aid} and {device_id}; {aid} and {device_id}
     * both get the Android ID. The query is URL encoded, so characters such as & and # stay in it.
     */
    private String replacePlaceholders(String searchTemplate, String query) {
        String replaceParams = searchTemplate;
        // For example, the template ...?q={query} with the query a b becomes ...?q=a%20b.
        if (replaceParams.contains("{query}")) {
            replaceParams = replaceParams.replace("{query}", Uri.encode(query));
        }
        if (replaceParams.contains("{local}")) {
            replaceParams = replaceParams.replace("{local}", DeviceInfoUtils.getCountryCode(context));
        }
        if (replaceParams.contains("{aid}")) {
            replaceParams = replaceParams.replace("{aid}", DeviceInfoUtils.getAndroidId(context));
        }
        if (replaceParams.contains("{device_id}")) {
            replaceParams = replaceParams.replace("{device_id}", DeviceInfoUtils.getAndroidId(context));
        }
        return replaceParams;
    }

    public String getSearchEngineUrl() {
        // Defaults to common_search_url. getSearchEngines and getSearchEngineIcon compare this
        // value with the six engine URLs.
        return preferences.getString("SEARCH_ENGINE_URL", context.getString(R.string.common_search_url));
    }

    @Override
    public void setSearchEngineUrl(String searchEngineUrl) {
        preferences.put("SEARCH_ENGINE_URL", searchEngineUrl);
    }

    @Override
    public boolean isSearchBarShown() {
        return preferences.getBoolean("SEARCH_BAR_SHOW", false);
    }

    @Override
    public void setSearchBarShow(boolean searchBarShow) {
        preferences.put("SEARCH_BAR_SHOW", searchBarShow);
    }

    @Override
    public boolean isSearchMenuMore() {
        // Unlike the search bar and shortcut flags, which default to false, this flag defaults to
        // true when never set.
        return preferences.getBoolean("SEARCH_MENU_MORE", true);
    }

    @Override
    public void setSearchMenuMore(boolean searchMenuMore) {
        preferences.put("SEARCH_MENU_MORE", searchMenuMore);
    }

    @Override
    public boolean isSearchClickShortcut() {
        return preferences.getBoolean("SEARCH_CLICK_SHORTCUT", false);
    }

    @Override
    public void setSearchClickShortcut(boolean searchClickShortcut) {
        preferences.put("SEARCH_CLICK_SHORTCUT", searchClickShortcut);
    }

    public HotWordsResponse loadHotWordData() {
        String hotWordsData = preferences.getString("SEARCH_NEW_HOT_WORD_DATA", "");

        HotWordsResponse hotWordResponse;

        // With nothing stored, a new, empty response object is returned.
        if (TextUtils.isEmpty(hotWordsData)) {
            hotWordResponse =  new HotWordsResponse();
        } else {
            hotWordResponse = gson.fromJson(hotWordsData, HotWordsResponse.class);
        }

        return hotWordResponse;
    }

    @Override
    public void setHotWordData(HotWordsResponse newHotWordsData) {
        preferences.put("SEARCH_NEW_HOT_WORD_DATA", gson.toJson(newHotWordsData));
    }

    public SpeedDialResponse loadCommonUrlData() {
        String commonUrls = preferences.getString("COMMON_URL_DATA", "");

        SpeedDialResponse speedDialResponse;

        if (TextUtils.isEmpty(commonUrls)) {

            // With nothing stored, a built-in list of twelve shortcuts is returned with the
            // bookmarks entry first. This list is not written back to preferences.
            speedDialResponse = new SpeedDialResponse();

            List<SpeedDialItem> speedDials = new ArrayList<>();

            //如果是缺省数据，第0项为书签
            speedDials.add(new SpeedDialItem()
                    .withName(context.getString(R.string.common_bookmarks))
                    .withIconId(R.mipmap.browser_safe_bookmarks_icon)
                    .withClickUrl(context.getString(R.string.common_bookmarks_url)));
            speedDials.add(new SpeedDialItem()
                    .withName(context.getString(R.string.common_facebook))
                    .withIconId(R.mipmap.browser_safe_facebook_icon)
                    .withClickUrl(context.getString(R.string.common_facebook_url)));
            speedDials.add(new SpeedDialItem()
                    .withName(context.getString(R.string.common_youtube))
                    .withIconId(R.mipmap.browser_safe_youtube_icon)
                    .withClickUrl(context.getString(R.string.common_youtube_url)));
            speedDials.add(new SpeedDialItem()
                    .withName(context.getString(R.string.common_amazon))
                    .withIconId(R.mipmap.browser_safe_amazon_icon)
                    .withClickUrl(context.getString(R.string.common_amazon_url)));
            speedDials.add(new SpeedDialItem()
                    .withName(context.getString(R.string.common_magazine))
                    .withIconId(R.mipmap.browser_safe_news_icon)
                    .withClickUrl(context.getString(R.string.common_magazine_url)));
            speedDials.add(new SpeedDialItem()
                    .withName(context.getString(R.string.common_macys))
                    .withIconId(R.mipmap.browser_safe_macys_icon)
                    .withClickUrl(context.getString(R.string.common_macys_url)));
            speedDials.add(new SpeedDialItem()
                    .withName(context.getString(R.string.common_booking))
                    .withIconId(R.mipmap.browser_safe_booking_icon)
                    .withClickUrl(context.getString(R.string.common_booking_url)));
            speedDials.add(new SpeedDialItem()
                    .withName(context.getString(R.string.common_homedepot))
                    .withIconId(R.mipmap.browser_safe_homedepot_icon)
                    .withClickUrl(context.getString(R.string.common_homedepot_url)));
            speedDials.add(new SpeedDialItem()
                    .withName(context.getString(R.string.common_google))
                    .withIconId(R.mipmap.browser_safe_google_icon)
                    .withClickUrl(context.getString(R.string.common_google_url)));
            speedDials.add(new SpeedDialItem()
                    .withName(context.getString(R.string.common_yahoo))
                    .withIconId(R.mipmap.browser_safe_yahoo_icon)
                    .withClickUrl(context.getString(R.string.common_yahoo_url)));
            speedDials.add(new SpeedDialItem()
                    .withName(context.getString(R.string.common_twitter))
                    .withIconId(R.mipmap.browser_safe_twitter_icon)
                    .withClickUrl(context.getString(R.string.common_twitter_url)));
            speedDials.add(new SpeedDialItem()
                    .withName(context.getString(R.string.common_ebay))
                    .withIconId(R.mipmap.browser_safe_ebay_icon)
                    .withClickUrl(context.getString(R.string.common_ebay_url)));

            speedDialResponse.setSpeedDials(speedDials);
        } else {
            // Stored data already holds the bookmarks entry that setCommonUrlData added, so none
            // is added here.
            speedDialResponse = gson.fromJson(commonUrls, SpeedDialResponse.class);
        }

        return speedDialResponse;
    }

    @Override
    public void setCommonUrlData(SpeedDialResponse speedDialResponse) {

        // Changes the caller's list: the bookmarks entry is inserted at index 0 before saving, so
        // stored data has the same shape as the defaults. Passing the same response twice inserts
        // the entry twice.
        speedDialResponse.getSpeedDials().
                add(0, new SpeedDialItem()
                        .withName(context.getString(R.string.common_bookmarks))
                        .withIconId(R.mipmap.browser_safe_bookmarks_icon)
                        .withClickUrl(context.getString(R.string.common_bookmarks_url)));

        preferences.put("COMMON_URL_DATA", gson.toJson(speedDialResponse));
    }

    @Override
    public long getCommonUrlLastTime() {
        // Returns 0 when no fetch time has been stored; getHotWordLastTime does the same.
        return preferences.getLong("COMMON_URL_DATA_LAST_TIME", 0l);
    }

    @Override
    public void setCommonUrlLastTime(long commonUrlLastTime) {
        preferences.put("COMMON_URL_DATA_LAST_TIME", commonUrlLastTime);
    }

    @Override
    public long getHotWordLastTime() {
        return preferences.getLong("SEARCH_HOT_WORD_DATA_LAST_TIME", 0l);
    }

    @Override
    public void setHotWordLastTime(long time) {
        preferences.put("SEARCH_HOT_WORD_DATA_LAST_TIME", time);
    }

    @Override
    public int getSearchEngineIcon() {
        // The DuckDuckGo icon is both the default and the last match, so any selected URL outside
        // the six engines shows it.
        int resId = R.mipmap.browser_safe_search_duck_icon;

        String searchUrl = getSearchEngineUrl();

        if (searchUrl.equals(context.getString(R.string.common_search_google_url))) {
            resId = R.mipmap.browser_safe_search_google_icon;
        } else if (searchUrl.equals(context.getString(R.string.common_search_baidu_url))) {
            resId = R.mipmap.browser_safe_search_baidu_icon;
        } else if (searchUrl.equals(context.getString(R.string.common_search_yahoo_url))) {
            resId = R.mipmap.browser_safe_search_yahoo_icon;
        } else if (searchUrl.equals(context.getString(R.string.common_search_bing_url))) {
            resId = R.mipmap.browser_safe_search_bing_icon;
        } else if (searchUrl.equals(context.getString(R.string.common_search_aol_url))) {
            resId = R.mipmap.browser_safe_search_aol_icon;
        } else if (searchUrl.equals(context.getString(R.string.common_search_duckduckgo_url))) {
            resId = R.mipmap.browser_safe_search_duck_icon;
        }
        return resId;
    }

    @Override
    public Observable<HotWordsResponse> fetchHotWords() {
        return searchApi.getHotWords(buildSearchParams());
    }

    @Override
    public Observable<ResponseBody> submitSearch(String title, String keyword, String coverImageUrl, String source, boolean forceSearchUrl) {


            // Each value starts as the raw input. If encoding fails partway through, the request
            // is still sent, using whatever was not yet encoded.
            String encodeTitle = title;
            String encodeCoverImageUrl = coverImageUrl;
            String encodeTimestamp;
            String appId;
            String encodeKeyword = keyword;
            String searchUrl;
            String fallbackSearchUrl;
            String encodeSource = source;
            // Every value is URL-encoded as UTF-8, the two search URLs included, because all of
            // them are sent as request parameters.
            try {
                encodeTitle = URLEncoder.encode(title, "UTF-8");
                if (!TextUtils.isEmpty(coverImageUrl)) {
                    encodeCoverImageUrl = URLEncoder.encode(coverImageUrl, "UTF-8");
                }
                encodeKeyword = URLEncoder.encode(keyword, "UTF-8");
                encodeTimestamp = URLEncoder.encode(String.valueOf(System.currentTimeMillis()), "UTF-8");
                appId = URLEncoder.encode("messenger.free.call.chat.social", "UTF-8");
                searchUrl = URLEncoder.encode(getSearchUrl(), "UTF-8");
                fallbackSearchUrl = URLEncoder.encode(getFallbackSearchUrl(), "UTF-8");
                encodeSource = URLEncoder.encode(source, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                com.tencent.bugly.crashreport.CrashReport.postCatchedException(e);
                encodeTimestamp = String.valueOf(System.currentTimeMillis());
                appId = "messenger.free.call.chat.social";
                searchUrl = getSearchUrl();
                fallbackSearchUrl = getFallbackSearchUrl();
            }

            RequestParams analyticsParams = new RequestParams()
                    .withTitle(encodeTitle);
            // Cover image and keyword are sent only when non-empty; title, timestamp, app ID and
            // source are always sent.
            if (!TextUtils.isEmpty(encodeCoverImageUrl)) {
                analyticsParams.withCoverImageUrl(encodeCoverImageUrl);
            }
            if (!TextUtils.isEmpty(encodeKeyword)) {
                analyticsParams.withKeyword(encodeKeyword);
            }
            analyticsParams
                    .withTimestamp(encodeTimestamp)
                    .withAppId(appId);
            // With forceSearchUrl set, no search URL is sent. Otherwise, browser and lock-screen
            // searches send the user's search URL, and every other source sends the fallback
            // hot-word URL.
            if (!forceSearchUrl) {
                if (TextUtils.equals(encodeSource, "source_browser_search") || TextUtils.equals(encodeSource, "source_locker_screen_search")) {
                    analyticsParams.withSearchUrl(searchUrl);
                } else {
                    analyticsParams.withSearchUrl(fallbackSearchUrl);
                }
            }
            analyticsParams.withSource(encodeSource);

            return searchApi.getHotWordsAnalytics(analyticsParams.getParams());
    }


    public Observable<List<LinkItem>> fetchBookmarks() {
        // Emits the stored bookmarks once, as a single list.
        return Observable.from(loadBookmarkList()).toList();
    }

    public Observable<String> addBookmark(String title, String url, boolean isHotWord) {
        //step 1 : 先取出现有书签
        List<LinkItem> bookmarks = loadBookmarkList();

        // Bookmarks are unique by URL. Adding a URL that is already stored changes nothing, and
        // the empty string is emitted either way.
        if (!containsBookmark(bookmarks, url)) {
            //step 2 : 加入当前书签
            LinkItem addingBookmark = new LinkItem();
            addingBookmark.setUrl(url);
            addingBookmark.setTitle(title);
            addingBookmark.setHotWord(isHotWord);
            // New bookmarks go at the end, so the stored list keeps the order in which bookmarks
            // were added.
            bookmarks.add(addingBookmark);

            //step 3 : 保存书签
            LinkGroup linkGroup = new LinkGroup();
            linkGroup.setLinks(bookmarks);
            preferences.put("BROWSE_BOOK_MARKES", gson.toJson(linkGroup));
        }

        return Observable.just("");
    }

    public Observable<List<LinkItem>> removeBookmarks(List<LinkItem> linkItems) {
        List<LinkItem> bookmarks = loadBookmarkList();
        // When the two counts match, every stored bookmark is cleared without comparing URLs.
        if (bookmarks.size() == linkItems.size()) {  // 如果书签数量和需要移除的数量一致，全部移除
            bookmarks.clear();
        } else {
            for (int i = 0;i < bookmarks.size();i++) {
                LinkItem bookmark = bookmarks.get(i);
                for (LinkItem removeBookmark : linkItems) {
                    if (bookmark.getUrl().equals(removeBookmark.getUrl())) {
                        // Moving i back after a removal checks the element that shifted into slot
                        // i, so adjacent matches are not skipped.
                        bookmarks.remove(i);
                        i--;
                        break;
                    }
                }
            }
        }

        saveBookmarks(bookmarks);

        // Emits the list that was just saved.
        return Observable.from(bookmarks).toList();
    }
    private void saveBookmarks(List<LinkItem> bookmarks) {
        LinkGroup linkGroup = new LinkGroup();
        linkGroup.setLinks(bookmarks);
        preferences.put("BROWSE_BOOK_MARKES", gson.toJson(linkGroup));
    }

    public void removeBookmark(String url) {
        List<LinkItem> bookmarks = loadBookmarkList();
        for (int i = 0;i < bookmarks.size();i++) {
            // Only the first bookmark with this URL is removed.
            if (url.equals(bookmarks.get(i).getUrl())) {
                bookmarks.remove(i);
                break;
            }
        }

        saveBookmarks(bookmarks);
    }

    public void recordHomeClickTime() {
        preferences.put("BROWSE_SEARCH_CLICK_HOME_TIME", System.currentTimeMillis());
    }

    public void clearHomeClickTime() {
        // Stores 0, the same value getHomeClickTime returns when nothing has been stored.
        preferences.put("BROWSE_SEARCH_CLICK_HOME_TIME", 0);
    }

    public boolean isBookmarked(String url) {
        return containsBookmark(loadBookmarkList(), url);
    }

    public Long getHomeClickTime() {
        return preferences.getLong("BROWSE_SEARCH_CLICK_HOME_TIME", 0l);
    }

    private boolean containsBookmark(List<LinkItem> bookmarks, String url) {
        for (LinkItem bookmark : bookmarks) {
            if (url.equals(bookmark.getUrl())) {
                return true;
            }
        }

        return false;
    }

    public List<LinkItem> loadBookmarkList() {

        // When the key is empty, a new empty list is returned; callers may add to it and save it
        // back.
        List<LinkItem> linkItems = new ArrayList<>();

        String bookMarkString = preferences.getString("BROWSE_BOOK_MARKES", "");

        if (!TextUtils.isEmpty(bookMarkString)) {
            LinkGroup linkGroup = gson.fromJson(bookMarkString, LinkGroup.class);
            linkItems = linkGroup.getLinks();
        }

        return linkItems;
    }

    @Override
    public HotWordResponse getHotWordGroups() {

        HotWordsResponse hotWordsResponse = loadHotWordData();
        //筛选过有图片的热词
        List<HotWord> randomHotWords = pickRandomHotWords(hotWordsResponse.getHotWords());

        //随机成组
        HotWordResponse hotWordResponse = new HotWordResponse();

        List<List<HotWord>> hotWords = new ArrayList<>();
        int divideItem = 9;
        // Builds only full groups of nine and drops any leftover: 20 words with images give two
        // groups, and fewer than nine give none.
        int pageCount = randomHotWords.size() / divideItem;
        for (int i = 0; i < pageCount; i++) {
            hotWords.add(randomHotWords.subList(i * divideItem, (i + 1) * divideItem));
        }

        hotWordResponse.setHotWords(hotWords);

        return hotWordResponse;
    }


    /**
     * 筛选过有图片的热词，并随机排序
     */
    private List<HotWord> pickRandomHotWords(List<HotWord> hotWords) {

        // Words without a cover image are removed first, so every word in a group has an image.
        List<HotWord> filterHotWords = filterValidHotWords(hotWords);

        List<HotWord> randomHotWordList = new ArrayList<>();

        //随机取出一组有图片热词
        boolean[] used = new boolean[filterHotWords.size()];
        int index = 0;
        for (int i = 0; i < filterHotWords.size(); i ++) {

            Random rdm = new Random();

            // Draws indexes until it finds an unused one, so each filtered word is taken exactly
            // once and the result is the same words in random order.
            index = rdm.nextInt(filterHotWords.size());
            while (used[index]) {
                index = rdm.nextInt(filterHotWords.size());
            }

            used[index] = true;

            randomHotWordList.add(filterHotWords.get(index));

        }

        return randomHotWordList;
    }

    private List<HotWord> filterValidHotWords(List<HotWord> hotWords) {
        List<HotWord> filterHotWords = new ArrayList<>();

        for (int i = 0; i < hotWords.size(); i ++) {
            HotWord hotWord = hotWords.get(i);
            if (isValidHotWord(hotWord)) {
                filterHotWords.add(hotWord);
            }
        }

        return filterHotWords;
    }

    private boolean isValidHotWord(HotWord hotWord) {
        // A null or empty cover image URL makes a hot word invalid.
        if (TextUtils.isEmpty(hotWord.getCoverImageUrl())) {
            return false;
        } else {
            return true;
        }
    }

    private Map<String, Object> buildSearchParams() {
        CommonParams commonParams = new CommonParams();

        // The language parameter holds the locale's country in lower case, for example us for
        // en_US. It is separate from the local value that DeviceInfoUtils supplies.
        commonParams.withLan(context.getResources().getConfiguration().locale.getCountry().toLowerCase());
        commonParams.withAppId("messenger.free.call.chat.social");
        commonParams.withAppVersionCode(String.valueOf(32));
        commonParams.withOsv(String.valueOf(Build.VERSION.SDK_INT));
        commonParams.withTimestamp(String.valueOf(System.currentTimeMillis()));

        String aid = DeviceInfoUtils.getAndroidId(context);

        String local = DeviceInfoUtils.getCountryCode(context);

        // The Android ID fills both the aid and the device ID parameters, and both are left out
        // when the ID is empty. An empty country code likewise leaves out local.
        if (!TextUtils.isEmpty(aid)) {
            commonParams.withAid(aid);
            commonParams.withDeviceId(aid);
        }

        if (!TextUtils.isEmpty(local)) {
            commonParams.withLocal(local);
        }

        return commonParams.getParams();
    }

}
