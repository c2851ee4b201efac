// Stand-in for the Yahoo search SDK (not served by any registry): the settings builder does nothing.
package com.yahoo.search.yhssdk.settings;

public class SearchSDKSettings {

    public static class Builder {

        public Builder(String appId, String typeTag) {
        }

        public Builder setAppId(String appId) {
            return this;
        }
    }
}
