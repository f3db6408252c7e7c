/*
 * Builds a single Retrofit Api lazily on the first getInstance and hands that same object to every
 * later caller, RetrofitClient included.
 */
package com.talrinex.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talrinex.R;

import retrofit2.Retrofit;

/**
 * One Retrofit client per process for the Api service. The base URL is the single setting
 * R.string.api_base_url; the system property talrinex.api.url overrides it when set.
 */
public class OptimizedRetrofitClient {
    /**
     * Null until the first getInstance, which creates it under the class lock.
     */
    private static OptimizedRetrofitClient mInstance;
    private final Api api;

    private OptimizedRetrofitClient(Context context) {
        // The system property is read only when the client is built, so setting talrinex.api.url
        // afterwards has no effect.
        String baseUrl = System.getProperty("talrinex.api.url", context.getString(R.string.api_base_url));
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit posts callbacks to the main thread only on a device VM; set here so every host
        // delivers them there.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainHandler::post)
                .build()
                .create(Api.class);
    }

    public static synchronized OptimizedRetrofitClient getInstance(Context context) {
        if (mInstance == null) {
            // Only the first caller's Context is used, and only as the application context, so the
            // singleton never holds on to an Activity.
            mInstance = new OptimizedRetrofitClient(context.getApplicationContext());
        }
        return mInstance;
    }

    public Api getApi() {
        return api;
    }
}
