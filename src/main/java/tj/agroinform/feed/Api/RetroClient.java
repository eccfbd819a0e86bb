/*
 * Builds Retrofit services for the feed API, and each call to getApiService constructs a fresh
 * HTTP client and Retrofit instance with nothing cached.
 */
package tj.agroinform.feed.Api;

import android.content.Context;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tj.agroinform.feed.Utils.UserAgentInterceptor;

public class RetroClient {

    private static final String ROOT_URL = "https://space.newsportal.example/api/v1/";

    private static Retrofit getRetrofitInstance(Context context) {

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor(context.getPackageName(), "1.2.77"))
                .build();

        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(System.getProperty("feed.root_url", ROOT_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

    }

    public static ApiService getApiService(Context context) {
        return getRetrofitInstance(context).create(ApiService.class);
    }
}
