package com.cylafen.kinsun.core.network.internal;

/**
 * Get请求
 *
 */

public interface GetRequestBuilder extends BaseRequestBuilder {

    /**
     * 保持源数据
     *
     * @param isOriginData
     * @return GetRequestBuilder
     */
    GetRequestBuilder isOrigin(boolean isOriginData);

    /**
     * 添加参数
     *
     * @param key
     * @param value
     * @return GetRequestBuilder
     */
    GetRequestBuilder addParams(String key, String value);
}
