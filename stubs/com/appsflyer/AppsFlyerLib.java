// Stand-in for the AppsFlyer SDK (not served by any registry): tracking calls do nothing and no
// conversion data is ever delivered.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void startTracking(Application application, String devKey) {
    }

    public void setDebugLog(boolean enabled) {
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
    }
}
