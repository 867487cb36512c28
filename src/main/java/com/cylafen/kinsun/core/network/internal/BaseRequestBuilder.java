package com.cylafen.kinsun.core.network.internal;

/**
 * 基类请求
 * <p>
 */

public interface BaseRequestBuilder {

    /**
     * 1.设置请求URL
     *
     * @param baseURL
     * @return BaseRequestBuilder
     */
    BaseRequestBuilder baseUrl(String baseURL);

    /**
     * 2.设置请求回调
     *
     * @param callback
     * @return BaseRequestBuilder
     */
    BaseRequestBuilder requestCallback(RequestCallback callback);

    /**
     * 3.发起请求
     */
    void start();
}
