package com.cylafen.kinsun.ui.core.util;

import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import com.cylafen.kinsun.ui.core.CylafenCoreApplication;

/**
 * 通用工具：按资源 id 读取应用资源（不需要传 Context，使用当前 Application）。
 */
public class CommonUtils {

    /**
     * 读取颜色资源的颜色值
     *
     * @param resId 颜色资源 id，如 R.color.colorTheme
     * @return 颜色值
     */
    @ColorInt
    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(CylafenCoreApplication.getApplication(), resId);
    }
}
