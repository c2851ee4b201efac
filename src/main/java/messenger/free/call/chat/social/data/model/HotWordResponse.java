package messenger.free.call.chat.social.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot words cut into pages for the banners.
 */
public class HotWordResponse {
    private List<List<HotWord>> hotWords = new ArrayList<>();

    public List<List<HotWord>> getHotWords() {
        return hotWords;
    }

    public void setHotWords(List<List<HotWord>> hotWords) {
        this.hotWords = hotWords;
    }
}
