package com.cylafen.kinsun.ui.core.support;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 统计接口;
 */
public interface CylafenCoreStatisticsSupport extends IProvider {

    /**
     * 统计
     *
     * @param context 打开的Activity
     * @param event   统计事件ID
     */
    void onEvent(Context context, String event);

    /**
     * 统计
     *
     * @param context 打开的Activity
     */
    void onResume(Context context);

    /**
     * 统计
     *
     * @param context 打开的Activity
     */
    void onPause(Context context);

    /**
     * 统计
     *
     * @param pageName 页面统计
     */
    void onPageStart(String pageName);

    /**
     * 页面结束
     *
     * @param pageName 关闭页面的名称
     */
    void onPageEnd(String pageName);
}
