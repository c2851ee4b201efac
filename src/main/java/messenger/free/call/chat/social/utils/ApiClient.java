/*
 * Holds one process-wide Retrofit setup over an OkHttpClient with 25-second connect, read and
 * write timeouts. It adds body-level HTTP logging while loggingEnabled is set, and
 * ResponseInterceptor, which unwraps the server's envelope. Gson converts bodies, and the RxJava
 * adapter lets services return Observables. getInstance() returns the lazily built singleton, and
 * createService builds each service against the current ServerHosts.searchApi() base URL.
 */
package messenger.free.call.chat.social.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static boolean loggingEnabled = true;
    private final int connectTimeoutSeconds = 25;
    private final int readTimeoutSeconds = 25;
    private final Retrofit retrofit;
    private final OkHttpClient httpClient;

    private ApiClient() {

        // Logging is added before ResponseInterceptor, so it wraps it and sees responses after
        // they have been unwrapped.
        httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingEnabled
                        ? new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
                        : new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(new ResponseInterceptor())
                .build();

        Retrofit.Builder builder = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        if (loggingEnabled) {

        }

        retrofit = builder.baseUrl(ServerHosts.searchApi()).build();
    }

    public static ApiClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public <T> T createService(Class<T> serviceClass) {
        if (serviceClass == null) {
            // A null class fails here with a RuntimeException.
            throw new RuntimeException("Api service is null");
        }

        // The one client lives as long as the process, so the host setting is read for each service.
        return retrofit.newBuilder().baseUrl(ServerHosts.searchApi()).build().create(serviceClass);
    }

    /**
     * The holder class is loaded on the first getInstance() call, which gives lazy, thread-safe
     * creation without locking.
     */
    private static class InstanceHolder {
        public static final ApiClient INSTANCE = new ApiClient();
    }
}
