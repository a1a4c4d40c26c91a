/*
 * Makes Retrofit service proxies whose calls return RxJava 2 types. Response bodies are read
 * either as plain strings or through fastjson. config is one static value shared by all callers
 * and set by the BaseRepository constructor. It must be set before create or createDebug runs, and
 * a later repository's config replaces it for every service built after that.
 */
package get.instagram.instafollow.followers.adapter.http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import get.instagram.instafollow.followers.adapter.http.config.HttpConfig;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds Retrofit services on the server of the last HttpConfig that a BaseRepository was given.
 */
public class ApiFactory {

    private static HttpConfig config;

    static void setConfig(HttpConfig httpConfig) {
        config = httpConfig;
    }

    public static <T> T create(Class<T> service) {
        // Each service gets a new OkHttpClient of its own.
        return retrofit(new OkHttpClient()).create(service);
    }

    // Also sends the requests to absolute URLs (the IP lookups) to the app's server, keeping their paths.
    public static <T> T createDebug(Class<T> service) {
        // Only scheme, host and port are copied onto each request. Its path and query stay as they
        // were, and the base URL's own path is not added to them.
        final HttpUrl server = HttpUrl.get(config.getBaseUrl());
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder()
                                .scheme(server.scheme())
                                .host(server.host())
                                .port(server.port())
                                .build())
                        .build()))
                .build();
        return retrofit(client).create(service);
    }

    private static Retrofit retrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
