// Stand-in for the Umeng push SDK (not served by any registry): no push registration takes place.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setMessageChannel(String channel) {
    }

    public void register(IUmengRegisterCallback callback) {
    }
}
