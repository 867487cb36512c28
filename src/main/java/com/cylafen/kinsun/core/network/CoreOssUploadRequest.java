/*
 * Uploads one local file through PutObject and reports the outcome as a ResponseEntity, so upload
 * callers use the same RequestCallback as the HTTP builders. start reports onStart, checks
 * connectivity, optionally shows the dialog, then hands the file's absolute path to PutObject and
 * returns. The result arrives later through PutObjectCallback. On success it builds an envelope
 * JSON string from the upload result and parses it with HttpsSSLContext.parseNetResult; on failure
 * it forwards one exception message. Of the builder settings, only the callback, file and dialog
 * settings affect start.
 */
package com.cylafen.kinsun.core.network;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.JsonObject;
import com.cylafen.kinsun.core.loading.LoadingInterface;
import com.cylafen.kinsun.core.loading.NothingLoading;
import com.cylafen.kinsun.core.network.internal.BaseRequestBuilder;
import com.cylafen.kinsun.core.network.internal.PostRequestBuilder;
import com.cylafen.kinsun.core.network.internal.RequestCallback;
import com.cylafen.kinsun.core.network.internal.ResponseEntity;
import com.cylafen.kinsun.core.oss.PutObject;
import com.cylafen.kinsun.core.oss.PutObjectCallback;
import com.cylafen.kinsun.core.util.FileOperate;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;

public class CoreOssUploadRequest implements PostRequestBuilder {
    private final static String TAG = "UploadRequest";
    private String url;
    private Context context;
    private RequestCallback requestCallback;
    /**
     * Must be non-null by the time start runs, which reads its absolute path.
     */
    private File file;
    /**
     * Gates both show and dismiss, so a dialog shown by start is dismissed on success and on
     * failure alike.
     */
    private boolean showDialog = false;
    LoadingInterface loading = new NothingLoading();


    @Override
    public BaseRequestBuilder baseUrl(String baseUrl) {
        this.url = baseUrl;
        return this;
    }

    public CoreOssUploadRequest(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    @Override
    public BaseRequestBuilder requestCallback(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
        return this;
    }

    @Override
    public PostRequestBuilder isWrap(boolean isWrap) {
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
    public BaseRequestBuilder setFlagData(Map<String, String> flagData) {
        return this;
    }

    @Override
    public PostRequestBuilder isOrigin(boolean isOrigin) {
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

    @Override
    public void start() {
        if (requestCallback != null) {
            requestCallback.onStart();
        }

        // onStart comes before this check, so an offline caller sees onStart and then onFailed,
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

        PutObject obj = new PutObject(context, file.getAbsolutePath(), new PutObjectCallback() {
            // Dismisses the dialog first, then reports the result. A parse failure goes to
            // onFailed and skips onComplete.
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult obResult, String fileId) {
                if (showDialog) {
                    loading.dismissDialog();
                }
                // Builds the envelope by string concatenation and exposes fileId as
                // data.resultUrl. The payload key here is lowercase data, unlike Data in the
                // string request builders. Example: {"Success": true, "SystemTime":
                // "/Date(1700000000000)/", "data": {"RequestId": ..., "ETag": ..., "resultUrl":
                // fileId}, "Message": " "}.
                String result = "{ \"Success\": true,  \"SystemTime\": \"/Date(" + new Date().getTime() + ")/\",  \"data\": { \"RequestId\": \"" + obResult.getRequestId()
                        + "\",  \"ETag\": \"" + obResult.getETag() + "\" , \"resultUrl\":\"" + fileId + "\"},  \"Message\": \" \" }";
                ResponseEntity data = null;
                try {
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

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            // Only the first non-null exception is reported, checked in the order client, service,
            // IO. If all three are null, the dialog is still dismissed but the callback gets
            // neither onFailed nor onComplete.
            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException, IOException ioException) {
                if (showDialog) {
                    loading.dismissDialog();
                }
                if (requestCallback != null) {
                    if (clientExcepion != null) {
                        requestCallback.onFailed( clientExcepion.getMessage());
                    } else if (serviceException != null){
                        requestCallback.onFailed(serviceException.getMessage());
                    } else if (ioException != null) {
                        requestCallback.onFailed(ioException.getMessage());
                    }
                }
            }
        });
        // start returns right after this call; the outcome arrives only through the callback
        // above.
        obj.assyncLocalFile();
    }
}
