/*
 * Reads two device values without throwing: the Android ID in lower case and a two-letter,
 * lower-case country code. Each returns an empty string when its value cannot be read.
 */
package messenger.free.call.chat.social.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class DeviceInfoUtils {
    @SuppressLint("DefaultLocale")
    public static String getAndroidId(Context context) {
        String deviceId = "";
        // Any exception, including a null ID reaching toLowerCase, is swallowed and leaves the
        // empty string.
        try {
            deviceId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID).toLowerCase();
        } catch (Exception exception) {

        }
        return deviceId;
    }

    public static String getCountryCode(Context context) {
        String countryCode = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String sim = manager.getSimCountryIso();
            // Example: SIM country "US" gives "us"; an empty SIM value on a non-CDMA phone falls
            // back to the network country, and on a CDMA phone gives "".
            if (sim != null && sim.length() == 2) {
                // Locale.US keeps the lower-casing independent of the device language.
                countryCode = sim.toLowerCase(Locale.US);
            } else if (manager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { //只有也不是CDMA卡的时候才走
                String net = manager.getNetworkCountryIso();
                if (net != null && net.length() == 2) {
                    countryCode = net.toLowerCase(Locale.US);
                }
            }
        } catch (Exception exception) {
            countryCode = "";
        }

        return countryCode;
    }
}
