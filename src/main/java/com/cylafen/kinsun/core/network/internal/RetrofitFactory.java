/*
 * Lazily builds one process-wide Retrofit instance, backed by an OkHttpClient with connect, read
 * and write timeouts, Gson conversion and an RxJava2 call adapter, and hands out RequestService
 * proxies from it. getInstance creates the singleton on its first call and reuses it afterwards.
 * Because every service method supplies its address through @Url, the fixed base URL only applies
 * when a relative path is passed.
 */
package com.cylafen.kinsun.core.network.internal;

import android.content.Context;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * REST 工厂
 *
 */

public class RetrofitFactory {
    private Context mCntext;
    private static RetrofitFactory instance = null;
    OkHttpClient client;

    GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().create());

    private Retrofit mRetrofit = null;

    /**
     * Timeouts are given in milliseconds, so 20 * 1000 means 20 seconds.
     */
    private final int connectTimeout = 20 * 1000;

    private final int readTimeout = 20 * 1000;

    private final int writeTimeout = 20 * 1000;

    private RetrofitFactory(Context mContext) {
        mCntext = mContext;
        init();
    }

    /**
     * The Context from the first call is the one kept. Later calls return the existing instance
     * whatever they pass.
     */
    public static RetrofitFactory getInstance(Context instance) {
        if (RetrofitFactory.instance == null) {
            RetrofitFactory.instance = new RetrofitFactory(instance);
        }
        return RetrofitFactory.instance;
    }

    private void init() {
        resetApp();
    }

    private void resetApp() {
        // The client is built only when absent, so rebuilding mRetrofit reuses the same client,
        // its connection pool and its timeouts.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout
                            , TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout
                            , TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout
                            , TimeUnit.MILLISECONDS)
                    .build();
        }

        mRetrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(factory)
                .baseUrl("http://203.0.113.10:8001/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Creates a proxy through Retrofit.create on each call. All proxies share the one client.
     */
    public RequestService getServer() {
        return mRetrofit.create(RequestService.class);
    }
}
