/*
 * Performs a GET through RetrofitFactory, whose service already yields a ResponseEntity, so no
 * envelope is built or parsed here and no dialog is shown. If addParams has collected query
 * parameters, getQueryMap is used; with none, the plain get is used. start reports onStart,
 * rejects an empty url, checks connectivity, then delivers the last emitted entity on completion.
 */
package com.cylafen.kinsun.core.network;

import android.content.Context;
import android.text.TextUtils;

import com.cylafen.kinsun.core.network.internal.GetRequestBuilder;
import com.cylafen.kinsun.core.network.internal.RequestCallback;
import com.cylafen.kinsun.core.network.internal.ResponseEntity;
import com.cylafen.kinsun.core.network.internal.RetrofitFactory;
import com.cylafen.kinsun.core.util.FileOperate;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * HttpGetRequest
 */

public class HttpGetRequest implements GetRequestBuilder {
    /**
     * Last entity from onNext, read by onComplete; it stays null if the stream completes without
     * emitting.
     */
    private ResponseEntity responseEntity;
    private String url;
    private Context context;
    private RequestCallback requestCallback;
    private boolean isOrigin = false;
    /**
     * A HashMap, so a repeated key keeps only its last value and parameter order is not preserved.
     */
    private Map<String, String> datas = new HashMap<>();

    public HttpGetRequest(Context context) {
        this.context = context;
    }

    @Override
    public GetRequestBuilder baseUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public GetRequestBuilder addParams(String key, String value) {
        datas.put(key, value);
        return this;
    }

    @Override
    public GetRequestBuilder isOrigin(boolean isOrigin) {
        this.isOrigin = isOrigin;
        return this;
    }

    @Override
    public GetRequestBuilder requestCallback(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
        return this;
    }

    @Override
    public void start() {
        if (requestCallback != null) {
            requestCallback.onStart();
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing baseUrl call fails here, after
        // onStart.
        if (TextUtils.isEmpty(url)) {
            if (requestCallback != null) {
                requestCallback.onFailed("url 为空");
            }
            return;
        }

        if (!FileOperate.isNetworkAvailable(context)) {
            if (requestCallback != null) {
                requestCallback.onFailed("当前没有可用网络，请检查网络后重试");
            }
            return;
        }

        // Example: addParams("page","1") sends getQueryMap(url, {page=1}), while no addParams
        // sends get(url).
        Observable<ResponseEntity> observable = datas.isEmpty() ?
                RetrofitFactory.getInstance(context).getServer().get(url) :
                RetrofitFactory.getInstance(context).getServer().getQueryMap(url, datas);
        // Subscribed on an IO thread and observed on the main thread, so both callback methods run
        // on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseEntity entity) {
                        responseEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to onFailed only; in RxJava, onComplete is not reached after
                        // onError.
                        if (requestCallback != null) {
                            requestCallback.onFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (requestCallback != null) {
                            requestCallback.onComplete(responseEntity);
                        }
                    }
                });
    }

}
