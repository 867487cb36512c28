package com.cylafen.kinsun.ui.core.support;

import android.view.ViewGroup;

/**
 * toolbar视图封装支持；
 */
public interface CylafenCoreUiToolbarSupport {

    /**
     * 视图加载；
     *
     * @return Integer
     */
    int getLayoutResource();

    /**
     * 初始化；
     *
     * @param containerView 上下文容器；
     */
    void init(ViewGroup containerView);

    /**
     * 设置标题;
     *
     * @param text 需要显示的内容
     */
    void setTitle(CharSequence text);
}
