// Stand-in for the MoPub SDK (not served by any registry): only used as a field type.
package com.mopub.nativeads;

public class NativeAd {
}
