/*
 * Returns the very Api object that OptimizedRetrofitClient builds, using TalriNex.getInstance() as
 * the Context.
 */
package com.talrinex.services;

import com.talrinex.controller.TalriNex;

/**
 * The Api client for callers without a Context: the application's one, see
 * OptimizedRetrofitClient for the base URL setting.
 */
public class RetrofitClient {
    private static RetrofitClient mInstance;
    private final Api api;

    private RetrofitClient() {
        // Built on first use. If OptimizedRetrofitClient already exists, the Context passed here
        // is ignored.
        api = OptimizedRetrofitClient.getInstance(TalriNex.getInstance()).getApi();
    }

    public static synchronized RetrofitClient getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitClient();
        }
        return mInstance;
    }

    public Api getApi() {
        return api;
    }
}
