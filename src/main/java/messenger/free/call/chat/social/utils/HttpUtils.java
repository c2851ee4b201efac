/*
 * Fetches a URL with a plain GET on a new background thread and delivers the body as a JSONObject
 * to a callback on the thread that called fetchJson. fetchString does the network work and returns
 * null on any failure. fetchJson turns that null into onFailure, and does the same for a body that
 * is not a JSON object.
 */
package messenger.free.call.chat.social.utils;

import android.accounts.NetworkErrorException;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

    public static void fetchJson(final String url, final ResponseCallback callback) {
        // The Handler binds to the calling thread's Looper, so fetchJson must be called from a
        // thread that has one, such as the main thread; both callbacks then run there.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the new thread; each fetchJson call starts its own thread.
                final String body = fetchString(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (body == null) {
                            callback.onFailure();
                        } else {
                            try {
                                callback.onSuccess(new JSONObject(body));
                            } catch (JSONException e) {
                                callback.onFailure();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static String fetchString(String urlPath) {
        HttpURLConnection urlConnection = null;

        try {
            URL url = new URL(urlPath);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // Timeouts are in milliseconds: 10 s to connect and 5 s between reads.
            urlConnection.setReadTimeout(5000);
            urlConnection.setConnectTimeout(10000);
            // Any status other than exactly 200 becomes an exception, so the catch below returns
            // null, the same as a network failure.
            int responseCode = urlConnection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new NetworkErrorException("response status is " + responseCode);
            }

            InputStream in = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops the line breaks, so the lines are joined without separators.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            if (in != null) {
                in.close();
            }

            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnects on every path, success or failure.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

    public interface ResponseCallback {
        void onSuccess(JSONObject response);

        void onFailure();
    }
}
