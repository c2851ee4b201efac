/*
 * Unwraps the JSON envelope the server returns. When a body is a JSON object with a "code" of 200,
 * the response passed on carries only its "data" value. Other codes are reported to Bugly and fail
 * the call with an IOException. Empty bodies and JSON objects without "code" pass through
 * unchanged.
 */
package messenger.free.call.chat.social.utils;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseInterceptor implements Interceptor {

    private final int successCode = 200;
    private final String codeKey = "code";
    private final String messageKey = "message";
    private final String dataKey = "data";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        // The media type is kept so each rebuilt body has the original content type.
        MediaType mediaType = response.body().contentType();

        // string() reads the whole body; it cannot be read again from this response, so every
        // branch hands on a new body.
        String content = response.body().string();

        if (TextUtils.isEmpty(content)) {
            return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
        }
        try {
            JSONObject rawResponseBody = new JSONObject(content);
            // Bodies without a code field are not treated as envelopes and are passed on as read.
            if (!rawResponseBody.has(codeKey)) {
                return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
            }
            int code = (int) rawResponseBody.get(codeKey);
            String message = (String) rawResponseBody.get(messageKey);
            if (code == successCode) {
                // Example: {"code":200,"message":"ok","data":{"a":1}} is passed on with the body
                // {"a":1}.
                ResponseBody body = ResponseBody.create(mediaType, rawResponseBody.get(dataKey).toString());
                return response.newBuilder().body(body).build();
            } else {
                // A non-200 code is reported with the server message, and the call fails with it.
                IOException error = new IOException("Response Error  message " + message);
                com.tencent.bugly.crashreport.CrashReport.postCatchedException(error);
                throw error;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not a JSON object, or an envelope missing "message" or "data", fails
            // the call as an IOException.
            throw new IOException(e.getMessage());
        } finally {
            // Closes the original response on every path, including the returns, since its body
            // has already been read and replaced.
            response.close();
        }
    }
}
