package com.cylafen.kinsun.core;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.cylafen.kinsun.core.storage.CylafenCoreSourceOnNext;

import java.util.List;
import java.util.Map;

/**
 * 资源访问服务
 * 提供硬件平台所有可访问的资源
 *
 */
public interface CylafenCoreResource {

    /**
     * 获取标识符
     */
    int getId(String path);

    /**
     * 获取模组名
     */
    String getModuleName();

    /**
     * 获取字符串资源
     */
    String getString(String path);

    /**
     * 获取色彩资源 颜色
     */
    int getColor(String path);

    /**
     * 获取资源色彩值
     */
    int getColorById(int path);

    /**
     * 获取色彩值Id
     */
    int getColorId(String path);

    /**
     * 资源的真实路径
     */
    Uri getResourceUri(String path);

    /**
     * 获取加密后的真实路径
     * 返回给模块的其实路径已经加密
     * 使用时需要注意
     *
     * @param path      源路径
     * @param secretKey 模块秘钥（模块开发者提供）
     * @return 加密后真实路径
     */
    Uri getSecretResourceUri(String path, String secretKey);

    /**
     * 获取资源的真实路径
     */
    void getResourceUri(String path, CylafenCoreSourceOnNext coreSourceOnNext);

    /**
     * 获取加密后的真实路径
     * 返回给模块的其实路径已经加密
     * 使用时需要注意
     *
     * @param path      源路径
     * @param secretKey 模块秘钥（模块开发者提供）
     * @param coreSourceOnNext 资源资源服务，获取加密资源
     */
    void getSecretResourceUri(String path, String secretKey, CylafenCoreSourceOnNext coreSourceOnNext);

    /**
     * 批量获取solrs资源的基础索引
     */
    Map<String, Uri> getResourceUri(List<String> paths);

    /**
     * 批量获取solrs资源的基础索引
     */
    void getResourceUri(List<String> paths, CylafenCoreSourceOnNext coreSourceOnNext);

    /**
     * 批量获取solrs资源的基础索引
     */
    Map<String, Uri> getResourceUri(List<String> prefetchingPaths, List<String> path);

    /**
     * 批量获取solrs资源的基础索引
     */
    void getResourceUri(List<String> prefetchingPaths, List<String> paths, CylafenCoreSourceOnNext coreSourceOnNext);

    /**
     * 资源的真实路径
     */
    Uri getPrefetchingUri(List<String> prefetchingPaths, String path);

    /**
     * 获取资源的真实路径
     */
    void getPrefetchingUri(List<String> prefetchingPaths, String path, CylafenCoreSourceOnNext coreSourceOnNext);

    /**
     * 注册模块ip位置
     */
    void regeditModuleIpAddress(String ipAddress);

    /**
     * 获取模组中ipAddress
     */
    String getModuleIpAddress();

    /**
     * 注册模块ip位置
     */
    void regeditModuleIpAddress(String key,String ipAddress);

    /**
     * 获取模组中ipAddress
     */
    String getModuleIpAddress(String key);


    /**
     * 获取Drawable
     */
    Drawable getDrawable(String path);

    /**
     * 获取DrawableId
     */
    int getDrawableId(String path);

    /**
     * 获取float数值
     */
    float getDimen(String path);

    /**
     * 获取int数值
     */
    int getInteger(String path);

    /**
     * 获取boolean数值
     */
    boolean getBool(String path);

    /**
     * 获取属性Id
     */
    int getAttrId(String path);

    /**
     * Looks up a style resource id by name. In CylafenCoreResourceServiceImpl this getter and
     * the other id and value getters resolve names with the module prefix check on. They throw
     * IllegalArgumentException instead of returning 0 when the name does not resolve.
     */
    int getStyleId(String path);

    /**
     * 获取资源动画图片
     */
    int getAnimId(String path);

}
