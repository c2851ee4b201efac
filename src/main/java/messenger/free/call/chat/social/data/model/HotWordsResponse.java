package messenger.free.call.chat.social.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot words as served by the API; empty, never null, when nothing is stored.
 */
public class HotWordsResponse {
    private List<HotWord> hotWords = new ArrayList<>();

    public List<HotWord> getHotWords() {
        return hotWords;
    }
}
