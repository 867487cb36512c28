/*
 * Uploads one local file to an OSS bucket with the SDK's asynchronous put, under a freshly
 * generated object key. Every outcome reaches the PutObjectCallback through a main-looper Handler.
 * A missing or unreadable file is reported as a posted failure before any client exists, progress
 * updates are reposted one by one, and on success the public URL for the key is built before
 * posting. Each call to assyncLocalFile builds its own credential provider and OSSClient, so one
 * PutObject can upload again, each time under a new key.
 */
package com.cylafen.kinsun.core.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 用阿里云 OSS 上传一个本地文件。
 * 对象名为 "&lt;前缀&gt;/&lt;yyyyMMdd&gt;/&lt;uuid&gt;.&lt;扩展名&gt;"，成功后回调该对象的公开访问地址。
 * 结果都在主线程回调。
 */
public class PutObject {
    /** OSS 访问域名 */
    public static final String ENDPOINT = "http://oss.example";
    /** 存储空间 */
    public static final String BUCKET_NAME = "syslearning";
    /** 对象名前缀 */
    public static final String OBJECT_PREFIX = "upload";
    private static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";

    private final Context context;
    private final String uploadFilePath;
    private final PutObjectCallback callback;
    /**
     * Bound to the main looper, so posted work runs on the main thread whatever thread the SDK
     * calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param context        上下文
     * @param uploadFilePath 本地文件路径
     * @param callback       结果回调
     */
    public PutObject(Context context, String uploadFilePath, PutObjectCallback callback) {
        // Only the application context is kept, so an Activity passed in is not held for the
        // length of the upload.
        this.context = context.getApplicationContext();
        this.uploadFilePath = uploadFilePath;
        this.callback = callback;
    }

    /**
     * 异步上传本地文件
     */
    public void assyncLocalFile() {
        File file = uploadFilePath == null ? null : new File(uploadFilePath);
        // Even this synchronous failure is posted rather than called directly, so the callback
        // never runs inside assyncLocalFile. Only the IOException argument is non-null here.
        if (file == null || !file.isFile() || !file.canRead()) {
            final FileNotFoundException e = new FileNotFoundException("upload file not found: " + uploadFilePath);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(null, null, e);
                }
            });
            return;
        }

        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        final OSS oss = new OSSClient(context, ENDPOINT, credentialProvider);

        final String objectKey = buildObjectKey(file.getName());
        PutObjectRequest request = new PutObjectRequest(BUCKET_NAME, objectKey, file.getAbsolutePath());
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(final PutObjectRequest request, final long currentSize, final long totalSize) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(request, currentSize, totalSize);
                    }
                });
            }
        });

        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                // Computed on the SDK's callback thread from the bucket and the same objectKey the
                // request was built with.
                final String fileId = oss.presignPublicObjectURL(BUCKET_NAME, objectKey);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(request, result, fileId);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(clientException, serviceException, null);
                    }
                });
            }
        });
    }

    /**
     * 例如 "a.mp4" 得到 "upload/20240101/1b4e28ba2fa1493f8a3b5c2d7e9f0a11.mp4"
     */
    private static String buildObjectKey(String fileName) {
        // The date part uses the device's default time zone, and removing the dashes leaves a
        // 32-character hex UUID.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // lastIndexOf keeps only the final extension: "a.tar.gz" gives ".gz", while "README" (-1)
        // and ".bashrc" (0) get no suffix because dot must be positive.
        int dot = fileName.lastIndexOf('.');
        String suffix = dot > 0 ? fileName.substring(dot) : "";
        return OBJECT_PREFIX + "/" + day + "/" + uuid + suffix;
    }
}
