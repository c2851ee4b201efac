package messenger.free.call.chat.social.data.search.link;

import java.io.Serializable;

/**
 * A link to open in the browser: a bookmark, a speed dial or a search result.
 */
public class LinkItem implements Serializable {
    private String url;
    private String title;
    private boolean hotWord;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHotWord() {
        return hotWord;
    }

    public void setHotWord(boolean hotWord) {
        this.hotWord = hotWord;
    }
}
