/*
 * Only the nested Builder can create and fill instances, because the constructor is private; other
 * code reads the two URL templates through getters.
 */
package messenger.free.call.chat.social.data.model;

/**
 * Search settings served by the API: the search URL template and the hot-word URL template.
 */
public class SearchConfig {
    private String searchUrl;
    private String hotWordUrl;

    private SearchConfig() {
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public String getHotWordUrl() {
        return hotWordUrl;
    }

    public static class Builder {
        /**
         * One builder wraps one instance, and build returns that same object, so with... calls
         * made after build still change the config already returned.
         */
        private final SearchConfig config = new SearchConfig();

        public Builder withSearchUrl(String searchUrl) {
            config.searchUrl = searchUrl;
            return this;
        }

        public Builder withHotWordUrl(String hotWordUrl) {
            config.hotWordUrl = hotWordUrl;
            return this;
        }

        public SearchConfig build() {
            return config;
        }
    }
}
