package com.ixdador.libffmpeg.callback;

import android.os.Message;

/**
 * 合成音频回调
 */
public interface ComposeCallback {

    /**
     * 开始合成
     */
    void onStart();

    /**
     * 合成成功
     * @param vedioPath 合成链接视频的路径
     */
    void onSuccess(String vedioPath);

    /**
     * 合成失败
     * @param msg 描述信息，包括异常信息
     */
    void onFailed(Message msg);

    /**
     * 合成进度
     * @param progress 进度数值
     */
    void onProgress(int progress);
}
