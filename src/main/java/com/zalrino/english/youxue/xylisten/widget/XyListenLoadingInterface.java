package com.zalrino.english.youxue.xylisten.widget;

import android.content.Context;

/**
 * 等待对话框的接口
 */
public interface XyListenLoadingInterface {

    //显示等待对话框
    void showDialog(Context context, String message);

    //隐藏等待对话框
    void hideDialog();

    //销毁对话框
    void dismissDialog();
}
