package com.cylafen.kinsun.core.network.internal;

/**
 * 请求回调
 *
 */

public interface RequestCallback {
    /**
     * 0.请求开始
     */
    void onStart();

    /**
     * 1.请求结束
     *
     * @param info
     */
    void onComplete(ResponseEntity info);


    /**
     * 2.请求失败
     *
     * @param error
     */
    void onFailed(String error);
}
