/*
 * Follows the same singleton pattern as RetrofitFactory, but uses a default OkHttpClient with
 * OkHttp's built-in timeouts and the scalars converter. As a result, RequestStringService calls
 * yield response bodies as plain Strings. The first Context passed to getInstance is kept, and
 * later ones are ignored.
 */
package com.cylafen.kinsun.core.network.internal;

import android.content.Context;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * REST Str 工厂
 *
 */

public class RetrofitStringFactory {
    private Context mCntext;
    private static RetrofitStringFactory instance = null;
    /**
     * This client is separate from RetrofitFactory's, so the two factories share no connection
     * pool or timeout settings.
     */
    OkHttpClient client = new OkHttpClient();

    ScalarsConverterFactory factory = ScalarsConverterFactory.create();

    private Retrofit mRetrofit = null;

    private RetrofitStringFactory(Context mContext) {
        mCntext = mContext;
        init();
    }

    public static RetrofitStringFactory getInstance(Context instance) {
        if (RetrofitStringFactory.instance == null) {
            RetrofitStringFactory.instance = new RetrofitStringFactory(instance);
        }
        return RetrofitStringFactory.instance;
    }

    private void init() {
        resetApp();
    }

    private void resetApp() {

        mRetrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(factory)
                .baseUrl("http://203.0.113.10:8001/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Returns a new RequestStringService proxy on each call, all backed by the same Retrofit
     * instance.
     */
    public RequestStringService getServer() {
        return mRetrofit.create(RequestStringService.class);
    }
}
