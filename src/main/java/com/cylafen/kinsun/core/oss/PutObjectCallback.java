package com.cylafen.kinsun.core.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.IOException;

/**
 * {@link PutObject} 上传结果回调，均在主线程调用。
 */
public interface PutObjectCallback {

    /**
     * 上传成功
     *
     * @param request 上传请求
     * @param result  OSS 返回结果
     * @param fileId  上传后文件的访问地址
     */
    void onSuccess(PutObjectRequest request, PutObjectResult result, String fileId);

    /**
     * 上传进度
     */
    void onProgress(PutObjectRequest request, long currentSize, long totalSize);

    /**
     * 上传失败，三个异常中只有一个不为 null：
     * 客户端异常（网络等）、服务端异常，或本地文件不可读时的 IOException
     */
    void onFailure(ClientException clientException, ServiceException serviceException, IOException ioException);
}
