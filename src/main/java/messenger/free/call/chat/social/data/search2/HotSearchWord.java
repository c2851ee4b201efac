/*
 * Gson data holder for one search suggestion: a title, keyword, cover image address, source,
 * search address and two flags. Each setter returns the same object, so calls chain, as in new
 * HotSearchWord().setTitle(t).setKeyword(k).
 */
package messenger.free.call.chat.social.data.search2;

import com.google.gson.annotations.SerializedName;

public class HotSearchWord {
    @SerializedName("title")
    private String title;
    @SerializedName("keyword")
    private String keyword;
    /**
     * Several JSON keys differ from their field names, so a field can be renamed freely, but
     * changing an annotation value stops existing payloads from filling that field.
     */
    @SerializedName("cover_image_url")
    private String coverImageUrl;
    @SerializedName("source")
    private String source;
    @SerializedName("searchUrl")
    private String searchUrl;
    /**
     * The JSON key isHotWord fills the field hotWord, whose getter is again isHotWord;
     * isVerifyPassword follows the same pattern.
     */
    @SerializedName("isHotWord")
    private boolean hotWord;
    @SerializedName("isVerifyPassword")
    private boolean verifyPassword;

    public String getTitle() {
        return title;
    }

    public HotSearchWord setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public HotSearchWord setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public HotSearchWord setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
        return this;
    }

    public String getSource() {
        return source;
    }

    public HotSearchWord setSource(String source) {
        this.source = source;
        return this;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public HotSearchWord setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
        return this;
    }

    public boolean isHotWord() {
        return hotWord;
    }

    public HotSearchWord setHotWord(boolean hotWord) {
        this.hotWord = hotWord;
        return this;
    }

    public boolean isVerifyPassword() {
        return verifyPassword;
    }

    public HotSearchWord setVerifyPassword(boolean verifyPassword) {
        this.verifyPassword = verifyPassword;
        return this;
    }
}
