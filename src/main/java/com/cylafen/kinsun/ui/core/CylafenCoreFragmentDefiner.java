package com.cylafen.kinsun.ui.core;

import android.view.View;

/**
 * Fragment实现接口,定义View生成及初始化相关的设置方法
 */
public interface CylafenCoreFragmentDefiner extends CylafenCoreActivityDefiner {

    /**
     * 获取自定义布局id
     */
    int getUserLayoutId();

    /**
     * 将视图传出子类进行二次操作
     *
     * @param contentView
     */
    void onViewCreated(View contentView);

}
