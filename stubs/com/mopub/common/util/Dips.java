// Stand-in for MoPub's Dips helper (com.mopub:mopub-sdk is not served here): only the dp-to-pixel
// conversion PopupUtils calls.
package com.mopub.common.util;

import android.content.Context;

public class Dips {

    public static int dipsToIntPixels(float dips, Context context) {
        return (int) (dips * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
