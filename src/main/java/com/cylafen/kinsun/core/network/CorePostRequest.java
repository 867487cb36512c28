/*
 * Performs a POST through RetrofitStringFactory with one of three bodies and turns the string
 * reply into a ResponseEntity. setData stores either a JsonObject or a Gson-serialized string, and
 * isWrap picks a form post or a JSON body. start subscribes on the IO scheduler after the onStart
 * and connectivity steps. On completion the reply can be wrapped in the
 * Success/SystemTime/Data/Message envelope, then HttpsSSLContext.parseNetResult parses it and the
 * result goes to onComplete. Errors and parse failures go to onFailed.
 */
package com.cylafen.kinsun.core.network;

import android.content.Context;

import com.google.gson.Gson;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * CorePostRequest
 */

public class CorePostRequest implements PostRequestBuilder {
    private final static String TAG = "PostRequest";
    private String url;
    private Context context;
    private RequestCallback requestCallback;
    /**
     * Set by setData(JsonObject); when non-null, it takes priority over serializableData in start.
     */
    private JsonObject data;
    /**
     * Gson JSON of the last non-null Map or Serializable passed to setData. Both overloads write
     * here, so a later call replaces an earlier one.
     */
    private String serializableData;
    /**
     * When true, the reply is bare payload and gets wrapped in the envelope before parsing.
     */
    private boolean isOrigin = false;

    private boolean showDialog = false;
    LoadingInterface loading = new NothingLoading();

    @Override
    public BaseRequestBuilder baseUrl(String baseUrl) {
        this.url = baseUrl;
        return this;
    }

    /**
     * When true, start calls oldPostForm with the body string; when false, it sends a JSON
     * RequestBody. A bodiless post ignores this flag.
     */
    private boolean dataWrap;

    public CorePostRequest(Context context) {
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
        this.data = data;
        return this;
    }

    @Override
    public BaseRequestBuilder setFlagData(Map<String, String> flagData) {
        return this;
    }

    @Override
    public PostRequestBuilder setData(Map<String, String> datas) {
        // A null map leaves any earlier serializableData in place. Example: a map holding a=1
        // becomes the string {"a":"1"}.
        if (datas != null) {
            Gson gson = new Gson();
            this.serializableData = gson.toJson(datas);
        }
        return this;
    }

    @Override
    public PostRequestBuilder setData(Serializable datas){
        if (datas != null) {
            Gson gson = new Gson();
            this.serializableData = gson.toJson(datas);
        }
        return this;
    }

    @Override
    public PostRequestBuilder isOrigin(boolean isOrigin) {
        this.isOrigin = isOrigin;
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
     * Body choice: data if set; otherwise no body when serializableData is null; otherwise
     * serializableData. Each case with a body is sent as a form string or as application/json;
     * charset=utf-8, depending on dataWrap.
     */
    @Override
    public void start() {
        if (requestCallback != null) {
            requestCallback.onStart();
        }
        // onStart comes before this check, so an offline caller gets onStart and then onFailed,
        // with no dialog shown.
        if (!FileOperate.isNetworkAvailable(context)) {
            if (requestCallback != null) {
                requestCallback.onFailed("当前没有可用网络，请检查网络后重试");
            }
            return;
        }

        if (showDialog) {
            loading.showDialog(context, "请稍候...");
        }

        String s = null;
        Observable<String> observable = null;

        if (data != null) {
            if (dataWrap) {
                observable = RetrofitStringFactory.getInstance(context).getServer().oldPostForm(url, data.toString());
            } else {
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString());
                observable = RetrofitStringFactory.getInstance(context).getServer().oldPost(url, requestBody);
            }
            s = data.toString();
            log(TAG, s, dataWrap);
        } else if (serializableData == null) {
            observable = RetrofitStringFactory.getInstance(context).getServer().oldPost(url);
        } else {
            if (dataWrap) {
                observable = RetrofitStringFactory.getInstance(context).getServer().oldPostForm(url, serializableData);
            } else {
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), serializableData);
                observable = RetrofitStringFactory.getInstance(context).getServer().oldPost(url, requestBody);
            }
            s = serializableData;
            log(TAG, s, dataWrap);
        }

        // Work runs on an IO thread, and every observer method runs on the main thread, where the
        // dialog and callback are used.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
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
                        // Dismissed before onFailed, because showDialog gates both showing and
                        // dismissing.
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
                        // This local data shadows the JsonObject field of the same name inside
                        // onComplete.
                        ResponseEntity data = null;
                        try {
                            // Unlike CoreGetRequest, the reply is inserted unquoted, so it has to
                            // be a JSON value itself. [1,2] yields "Data": [1,2], while plain text
                            // such as ok yields "Data": ok, which is not valid JSON.
                            if (isOrigin) {
                                //此时由于是原文输出，需要重新组装成约定格式数据。

                                    result = "{ \"Success\": true,  \"SystemTime\": \"/Date(" + new Date().getTime() + ")/\",  \"Data\": " + result + ",  \"Message\": \" \" }";

                            }
                            // On JSONException the callback gets onFailed, and the method returns
                            // before onComplete.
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

    private void log(String tag, String message, boolean dataWrap) {

    }
}
