/*
 * Performs a GET through RetrofitStringFactory and hands the caller a ResponseEntity. A caller
 * chains the setters, which return this, and then calls start. start reports onStart, checks
 * connectivity, optionally shows the loading dialog and subscribes on the IO scheduler. The
 * observer keeps the raw string reply. On completion it can wrap that reply in the
 * Success/SystemTime/Data/Message envelope before HttpsSSLContext.parseNetResult turns it into the
 * ResponseEntity. Only the url, callback, isOrigin flag and dialog settings change what start
 * does.
 */
package com.cylafen.kinsun.core.network;

import android.content.Context;

import com.google.gson.JsonObject;
import com.cylafen.kinsun.core.loading.LoadingInterface;
import com.cylafen.kinsun.core.loading.NothingLoading;
import com.cylafen.kinsun.core.network.internal.BaseRequestBuilder;
import com.cylafen.kinsun.core.network.internal.PostRequestBuilder;
import com.cylafen.kinsun.core.network.internal.RequestCallback;
import com.cylafen.kinsun.core.network.internal.ResponseEntity;
import com.cylafen.kinsun.core.network.internal.RetrofitStringFactory;
import com.cylafen.kinsun.core.util.FileOperate;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CoreGetRequest
 */

public class CoreGetRequest implements PostRequestBuilder {
    /**
     * Log tag passed to parseNetResult; CorePostRequest uses the same value.
     */
    private final static String TAG = "PostRequest";
    private String url;
    private Context context;
    private RequestCallback requestCallback;
    /**
     * When true, the reply is bare payload rather than the enveloped format, so onComplete wraps
     * it before parsing.
     */
    private boolean isOrigin = false;
    private boolean dataWrap;

    /**
     * Gates both showing and dismissing, so a dialog shown by start is dismissed in onError and in
     * onComplete.
     */
    private boolean showDialog = false;
    /**
     * Defaults to a no-op loader so start can call it when setDialogLoading is never used.
     */
    LoadingInterface loading = new NothingLoading();

    @Override
    public BaseRequestBuilder baseUrl(String baseUrl) {
        this.url = baseUrl;
        return this;
    }

    public CoreGetRequest(Context context) {
        this.context = context;
    }

    @Override
    public BaseRequestBuilder requestCallback(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
        return this;
    }

    @Override
    public PostRequestBuilder isWrap(boolean isWrap) {
        this.dataWrap = isWrap;
        return this;
    }

    @Override
    public PostRequestBuilder isGzip(boolean isGzip) {
        return this;
    }

    @Override
    public PostRequestBuilder isEncrypt(boolean isEncrypt) {
        return this;
    }

    @Override
    public PostRequestBuilder setData(JsonObject data) {
        return this;
    }

    @Override
    public PostRequestBuilder setData(Map<String, String> datas) {
        return this;
    }

    @Override
    public PostRequestBuilder setData(Serializable datas) {
        return this;
    }

    @Override
    public PostRequestBuilder isOrigin(boolean isOrigin) {
        this.isOrigin = isOrigin;
        return this;
    }

    @Override
    public BaseRequestBuilder setFlagData(Map<String, String> flagData) {
        return this;
    }

    @Override
    public PostRequestBuilder setFuncName(String function) {
        return this;
    }

    @Override
    public PostRequestBuilder setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    @Override
    public PostRequestBuilder setDialogLoading(LoadingInterface loading) {
        this.loading = loading;
        return this;
    }


    /**
     * onStart fires before the connectivity check, so a caller without network sees onStart and
     * then onFailed, never onComplete. The dialog appears only after that check, so this early
     * exit leaves nothing to dismiss.
     */
    @Override
    public void start() {
        if (requestCallback != null) {
            requestCallback.onStart();
        }
        if (!FileOperate.isNetworkAvailable(context)) {
            if (requestCallback != null) {
                requestCallback.onFailed("当前没有可用网络，请检查网络后重试");
            }
            return;
        }

        if (showDialog) {
            loading.showDialog(context, "请稍候...");
        }

        Observable<String> observable = null;

        observable = RetrofitStringFactory.getInstance(context).getServer().oldGet(url);

        // Network work runs on an IO thread, while every observer method below runs on the Android
        // main thread, where the dialog and callback are touched.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // Holds the last body from onNext, since onComplete receives no value of its
                    // own.
                    private String result;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String entity) {
                        result = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed before onFailed, so the callback runs with no
                        // dialog showing.
                        if (showDialog) {
                            loading.dismissDialog();
                        }
                        if (requestCallback != null) {
                            requestCallback.onFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (showDialog) {
                            loading.dismissDialog();
                        }
                        ResponseEntity data = null;
                        try {
                            // A reply starting with '[' is inserted raw as the Data array. Any
                            // other text, JSON objects included, goes through JSONObject.quote and
                            // becomes a JSON string. Example: [1,2] gives "Data": [1,2], while ok
                            // gives "Data": "ok".
                            if (isOrigin) {
                                //此时由于是原文输出，需要重新组装成约定格式数据。
                                if (result.startsWith("[")) {
                                    // SystemTime uses the /Date(millis)/ form with the device's
                                    // current time, for example /Date(1700000000000)/. Message is
                                    // a single space.
                                    result = "{ \"Success\": true,  \"SystemTime\": \"/Date(" + new Date().getTime() + ")/\",  \"Data\": " + result + ",  \"Message\": \" \" }";
                                } else {
                                    result = "{ \"Success\": true,  \"SystemTime\": \"/Date(" + new Date().getTime() + ")/\",  \"Data\": " + JSONObject.quote(result) + ",  \"Message\": \" \" }";
                                }

                            }
                            // A JSONException from parsing reports onFailed and returns, so
                            // onComplete is not called.
                            data = HttpsSSLContext.parseNetResult(TAG, result.toString());
                        } catch (JSONException ex) {
                            if (requestCallback != null) {
                                requestCallback.onFailed(ex.getMessage());
                            }
                            return;
                        }

                        if (requestCallback != null) {
                            requestCallback.onComplete(data);
                        }
                    }
                });
    }
}
