package com.cylafen.kinsun.core.network.internal;

import com.google.gson.JsonObject;
import com.cylafen.kinsun.core.loading.LoadingInterface;

import java.io.Serializable;
import java.util.Map;

/**
 * Post请求
 *
 */

public interface PostRequestBuilder extends BaseRequestBuilder {

    /**
     * 1.请求方式名称
     *
     * @param requestName
     * @return PostRequestBuilder
     */
    PostRequestBuilder setFuncName(String requestName);

    /**
     * 3.设置不加密开关
     *
     * @param isNotEncrypt
     * @return PostRequestBuilder
     */
    PostRequestBuilder isEncrypt(boolean isNotEncrypt);

    /**
     * 4.设置保持源数据开关
     *
     * @param isOriginData
     * @return PostRequestBuilder
     */
    PostRequestBuilder isOrigin(boolean isOriginData);

    /**
     * 5.设置压缩开关
     *
     * @param isGzip
     * @return PostRequestBuilder
     */
    PostRequestBuilder isGzip(boolean isGzip);

    /**
     * 6.是否加方法名外壳
     *
     * @param isWrap 是否加方法名外壳
     * @return PostRequestBuilder
     */
    PostRequestBuilder isWrap(boolean isWrap);

    /**
     * 7.发包参数
     *
     * @param info
     * @return PostRequestBuilder
     */
    PostRequestBuilder setData(JsonObject info);

    /**
     * 7.发包参数
     *
     * @param info
     * @return PostRequestBuilder
     */
    PostRequestBuilder setData(Serializable info);

    /**
     * 7.发包参数
     *
     * @param params
     * @return PostRequestBuilder
     */
    PostRequestBuilder setData(Map<String, String> params);

    /**
     * 8.回传标志参数
     *
     * @param flag
     * @return BaseRequestBuilder
     */
    BaseRequestBuilder setFlagData(Map<String, String> flag);

    /**
     * 9.设置是否显示loading
     *
     * @param isShow
     * @return PostRequestBuilder
     */
    PostRequestBuilder setShowDialog(boolean isShow);

    /**
     * 10.设置loading定制接口
     *
     * @param loadingInterface
     * @return PostRequestBuilder
     */
    PostRequestBuilder setDialogLoading(LoadingInterface loadingInterface);
}
