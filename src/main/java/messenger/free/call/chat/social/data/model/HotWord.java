/*
 * One hot-word entry within HotWordsResponse: a title, a search keyword and a cover image URL,
 * readable only through getters.
 */
package messenger.free.call.chat.social.data.model;

public class HotWord {
    private String title;
    private String keyword;
    private String coverImageUrl;

    public String getTitle() {
        return title;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }
}
