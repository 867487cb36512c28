/*
 * Builds and sends one JSON POST request, then hands the decoded result to a RequestCallback.
 * Chained setters fill instance fields. start() checks the URL and the network, may show the
 * loading view, and calls EncryptionTask, which assembles the request envelope on an RxJava io
 * thread and stores it in requestData. Back on the main thread the envelope is posted through the
 * Retrofit service. disposeRecieve then reads the response on an io thread, decrypts its Data when
 * encryption is on, and posts the outcome to the main looper. Setters must be called before
 * start(), because each stage reads the fields as they are at that moment.
 */
package com.cylafen.kinsun.core.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cylafen.kinsun.core.loading.LoadingInterface;
import com.cylafen.kinsun.core.loading.NothingLoading;
import com.cylafen.kinsun.core.network.internal.BaseRequestBuilder;
import com.cylafen.kinsun.core.network.internal.PostRequestBuilder;
import com.cylafen.kinsun.core.network.internal.RequestCallback;
import com.cylafen.kinsun.core.network.internal.ResponseEntity;
import com.cylafen.kinsun.core.network.internal.RetrofitFactory;
import com.cylafen.kinsun.core.network.internal.cliper.DESUtil;
import com.cylafen.kinsun.core.network.internal.cliper.EnAndDescryptionUtlis;
import com.cylafen.kinsun.core.network.internal.cliper.EncryptInfo;
import com.cylafen.kinsun.core.util.FileOperate;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Although the class extends Thread, start() is overridden without calling super, so no separate
 * thread is launched; the background work runs on RxJava schedulers instead.
 */
public class HttpPostRequest extends Thread implements PostRequestBuilder {
    private Context context;
    private boolean showDialog;
    /**
     * Static, so it is shared by every instance; while it is true (the default), isEncrypt(false)
     * still turns encryption on.
     */
    private static boolean isEncryptAll = true;
    private final String TAG = "HttpPostRequest";
    private Observable<ResponseEntity> observable;
    /**
     * When set, the first observer's onComplete uses postForm instead of a JSON request body.
     */
    private boolean isWrap = false;
    /**
     * Only feeds the FunWay code sent to the server; nothing in this class compresses the body.
     */
    private boolean isGzip = false;
    private boolean isOrigin = false;
    private boolean isEncrypt = false;
    private String url, funcName;
    private Map<String, String> mapDatas;
    /**
     * EncryptionTask adds PKey and RTime straight onto the caller's object.
     */
    private JsonObject jsonData;
    private Serializable serializable;
    /**
     * Written on the io thread in EncryptionTask and read on the main thread once that task
     * completes; the observeOn hop orders the two.
     */
    private JsonObject requestData;
    private EnAndDescryptionUtlis enAndDescryptionUtlis;
    private Map<String, String> flagData;
    /**
     * Has a default value, so showDialog can be used even when setDialogLoading is never called.
     */
    LoadingInterface loading=new NothingLoading();

    private RequestCallback requestCallback;

    public HttpPostRequest(Context context) {
        this.context = context;
        enAndDescryptionUtlis = EnAndDescryptionUtlis.getInstance();
    }

    /**
     * 设置是否加密
     */
    public static void setIsEncryptAll(boolean isEncryptAll) {
        HttpPostRequest.isEncryptAll = isEncryptAll;
    }

    /**
     * 设置是否显示加载
     */
    @Override
    public PostRequestBuilder setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    /**
     * 设置是否以表单形式提交
     */
    public PostRequestBuilder isWrap(boolean isWrap) {
        this.isWrap = isWrap;
        return this;
    }

    /**
     * 基础URL
     */
    public PostRequestBuilder baseUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * json形式数据
     */
    public PostRequestBuilder setData(JsonObject jsonData) {
        this.jsonData = jsonData;
        return this;
    }

    public PostRequestBuilder setFuncName(String funcName) {
        this.funcName = funcName;
        return this;
    }

    /**
     * map 形式数据
     */
    @Override
    public PostRequestBuilder setData(Map<String, String> map) {
        this.mapDatas = map;
        return this;
    }
    @Override
    public PostRequestBuilder setData(Serializable serializable) {
        this.serializable = serializable;
        return this;
    }
    @Override
    public BaseRequestBuilder setFlagData(Map<String, String> flagMap) {
        this.flagData = flagMap;
        return this;
    }

    public PostRequestBuilder isOrigin(boolean isOrigin) {
        this.isOrigin = isOrigin;
        return this;
    }

    /**
     * 是否需要压缩
     */
    public PostRequestBuilder isGzip(boolean isGzip) {
        this.isGzip = isGzip;
        return this;
    }

    /**
     * 是否加密
     */
    public PostRequestBuilder isEncrypt(boolean isEncrypt) {
        // Example: with isEncryptAll true, isEncrypt(false) stores true; only after
        // setIsEncryptAll(false) does the argument pass through unchanged. The value is fixed when
        // this is called, so a later setIsEncryptAll change does not affect it.
        this.isEncrypt = isEncryptAll ? isEncryptAll : isEncrypt;
        return this;
    }

    /**
     * 设置回调
     *
     */
    public PostRequestBuilder requestCallback(RequestCallback callback) {
        this.requestCallback = callback;
        return this;
    }

    /**
     * 设置自定义等待请求控件
     */

    public PostRequestBuilder setDialogLoading(LoadingInterface loading) {
        this.loading = loading;
        return this;
    }

    /**
     * 开始请求
     */
    @Override
    public void start() {

        // onStart fires before validation, so a callback can see onStart followed at once by
        // onFailed with no request sent.
        Log.e("HH","开始网络请求 "+requestCallback);
        if (requestCallback != null)
            requestCallback.onStart();

        // Both early returns happen before the loading view is shown, so neither path needs to
        // dismiss it.
        if(TextUtils.isEmpty(url)){
            if (requestCallback != null)
                requestCallback.onFailed("url 为空");
            return;

        }

        // 检查网络是否可用
        if (!FileOperate.isNetworkAvailable(context)) {
            if (requestCallback != null)
                requestCallback.onFailed("当前没有可用网络，请检查网络后重试");
            return;
        }

        if (showDialog) {
            loading.showDialog(context,"请稍候...");
        }

        // Runs only up to the subscription; start() returns right after, and results arrive later
        // through the callback.
        EncryptionTask();

    }

    private void EncryptionTask() {
        Log.e(TAG, "EncryptionTask > ");
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // Stays empty if none of the three data setters was used, so Info then carries
                    // an empty payload, encrypted or not.
                    String jsonInfo = "";
                    JsonObject newData = new JsonObject();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // RTime is the device's local time when the envelope is built, to the second.
                    String rTime = sdf.format(new Date());
                    // Only one data source is used, in priority order: a non-empty map, then the
                    // JsonObject, then the Serializable; an empty map falls through to the next
                    // one.
                    if (mapDatas != null && !mapDatas.isEmpty()) {
                        for (Map.Entry<String, String> entry : mapDatas.entrySet()) {
                            newData.addProperty(entry.getKey(), entry.getValue());
                        }
                        newData.addProperty("PKey", enAndDescryptionUtlis.getmPublicKeyString());
                        newData.addProperty("RTime", rTime);
                        jsonInfo = newData.toString();
                    } else if (jsonData != null) {
                        jsonData.addProperty("PKey", enAndDescryptionUtlis.getmPublicKeyString());
                        jsonData.addProperty("RTime", rTime);
                        jsonInfo = jsonData.toString();
                    } else if (serializable != null) {

                        jsonInfo = initSerializable(serializable,enAndDescryptionUtlis.getmPublicKeyString(),rTime);
                    }
                    /* 加密 */
                    String info = jsonInfo;
                    // DES-encrypts the whole payload JSON with the key from the shared crypto
                    // helper; otherwise Info carries the plain JSON text.
                    if (isEncrypt) {
                        info = DESUtil.getEncryptMessage(jsonInfo, enAndDescryptionUtlis.getDesKey());
                    }
                    // Flag is sent as a JSON string nested inside the envelope, "{}" when no flag
                    // data was set.
                    JsonObject flagJson = new JsonObject();
                    if (flagData != null && !flagData.isEmpty()) {
                        for (Map.Entry<String, String> entry : flagData.entrySet()) {
                            flagJson.addProperty(entry.getKey(), entry.getValue());
                        }
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("Flag", flagJson.toString());
                    data.addProperty("Info", info);
                    data.addProperty("FunName", funcName);
                    data.addProperty("Key", enAndDescryptionUtlis.getEncryptMessageByPublicKey());
                    // FunWay encodes the two switches: 0 for neither, 1 for encryption only, 2 for
                    // gzip only, 3 for both. For example, isEncrypt true with isGzip false gives
                    // 1.
                    int funWay = 0;
                    if (isEncrypt && !isGzip) {
                        funWay = 1;
                    }
                    if (!isEncrypt && isGzip) {
                        funWay = 2;
                    }
                    if (isEncrypt && isGzip) {
                        funWay = 3;
                    }
                    data.addProperty("FunWay", funWay);
                    requestData = data;
                    Log.e(TAG, "end > " + new Gson().toJson(requestData));
                    // Completes without emitting onNext, so the observer's onNext never runs; the
                    // result travels through the requestData field instead.
                    emitter.onComplete();


                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while building the envelope reaches onError below, which
                    // dismisses the loader and reports the exception message to the callback.
                    emitter.onError(e);
                    Log.e(TAG, "EncryptionTask == err1  > ");
                }

            }


        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                if (showDialog) {
                    loading.dismissDialog();
                }
                if (requestCallback != null)
                    requestCallback.onFailed("创建请求出错:" + e.getMessage());
            }

            @Override
            public void onComplete() {

                String json = requestData.toString();
                // The JSON body is built up front but is used only on the non-form branch.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // Chooses the service call: a form post of the JSON text when isWrap is set, a
                // JSON body post otherwise, and a bodyless post for an empty string.
                if (!TextUtils.isEmpty(json)) {
                    if (isWrap)
                        observable = RetrofitFactory.getInstance(context).getServer().postForm(url, json);
                    else
                        observable = RetrofitFactory.getInstance(context).getServer().post(url, requestBody);
                } else {
                    observable = RetrofitFactory.getInstance(context).getServer().post(url);

                }
                // Subscribes to the Retrofit observable, which starts the network call.
                disposeRecieve();


            }
        });

    }

    private void disposeRecieve() {
        // Subscription and observation both stay on io threads, so the decryption in onComplete
        // runs off the main thread, and the callbacks are moved to the main looper by hand.
        observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<ResponseEntity>() {
            private ResponseEntity responseEntity;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseEntity value) {
                // Keeps only the latest value; onComplete reads it.
                responseEntity = value;
            }

            @Override
            public void onError(final Throwable e) {
                // Errors from the network call are reported with the throwable's message, which
                // may be null.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (showDialog) {
                            loading.dismissDialog();
                        }
                        if (requestCallback != null) {
                            Log.e(TAG, "11111111111 > " + e.getMessage());
                            requestCallback.onFailed(e.getMessage());
                        }
                    }
                });

            }

            @Override
            public void onComplete() {
                // Origin is set to the raw Data before any decryption, so callers can still see
                // what the server sent.
                responseEntity.setOrigin(responseEntity.getData());
                // Decryption runs only when this request was encrypted and Data is non-empty. Data
                // is parsed as an EncryptInfo, decoded with the private key held by the shared
                // helper, and the result replaces the original Data.
                if (isEncrypt && !TextUtils.isEmpty(responseEntity.getData())) {
                    EncryptInfo encryptInfo = new Gson().fromJson(responseEntity.getData(), new TypeToken<EncryptInfo>() {
                    }.getType());

                    String resultStr = enAndDescryptionUtlis.handleEncryptMessage(encryptInfo, enAndDescryptionUtlis.getmPrivateKeyString());
                    responseEntity.setData(resultStr);
                }

                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (showDialog) {
                            loading.dismissDialog();
                        }
                        if (requestCallback != null) {
                            Log.e(TAG, "222222222 > " + new Gson().toJson(responseEntity));
                            requestCallback.onComplete(responseEntity);
                        }
                    }
                });
            }
        });

    }

    /**
     * Adds RTime and PKey to the Gson output by splicing text before the closing brace; null
     * arguments become empty strings. Example with time t and key k: {"a":1} becomes
     * {"a":1,"RTime":"t","PKey":"k"}, and output that is not an object, such as an array, is
     * returned untouched.
     */
    private String initSerializable(Serializable serializable,String PublicKeyEncrypt,String RTime){
        // serializeNulls keeps null fields as explicit nulls in the payload.
        Gson g = new GsonBuilder().serializeNulls() .create();
        String str = g.toJson(serializable);
        PublicKeyEncrypt = PublicKeyEncrypt==null?"":PublicKeyEncrypt;
        RTime = RTime==null?"":RTime;
        if (str.equals("")){
            return "";
        }
        String addStr = "\"RTime\":\"" + RTime + "\",\"PKey\":\"" + PublicKeyEncrypt + "\"";
        // An empty object needs no leading comma, unlike the general case below; "{}" becomes
        // {"RTime":"t","PKey":"k"}.
        if (str.equals("{}")) {
            str = str.substring(0, str.length() - 1) + addStr+"}";
        }else if (str.startsWith("{")&&str.endsWith("}")) {
            str = str.substring(0, str.length() - 1) + ","+addStr+"}";
        }
        return str;
    }

}
