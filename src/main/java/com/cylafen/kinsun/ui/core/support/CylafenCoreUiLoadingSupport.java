package com.cylafen.kinsun.ui.core.support;

/**
 * 加载页面支持；
 */
public interface CylafenCoreUiLoadingSupport {

    /**
     * 加载视图；
     *
     * @return Integer
     */
    int getLayoutResource();

    /**
     * 初始化；
     */
    void init();

    /**
     * 显示Loading视图；
     */
    void showLoading();

    /**
     * 显示内容视图；
     */
    void showContentView();

    /**
     * 显示错误视图；
     */
    void showError();
}
