/*
 * Static status bar helpers for dialogs and activities. StatusBarDialogTransparent makes a dialog
 * window draw under a transparent status bar. StatusBarLightMode colors an activity's bar through
 * CylafenCoreStatusBarUtil.setColor and then picks dark or light status bar icons from the color's
 * luminance.
 */
package com.cylafen.kinsun.ui.core.bar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色：对话框窗口的透明状态栏，以及按状态栏颜色深浅切换图标颜色的"亮色模式"。
 */
public class CylafenCoreStatusBarColor {

    /**
     * 让对话框窗口的状态栏透明，对话框背景可以铺到状态栏下面
     */
    public static void StatusBarDialogTransparent(Dialog dialog) {
        Window window = dialog.getWindow();
        // Without a window there is nothing to change.
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The layout flags let the dialog content extend under the status bar, which is then
            // cleared to transparent.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19 and 20 cannot set a bar color, so they only get the system translucent bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置状态栏颜色；颜色较浅时（API 23 起）把状态栏图标和文字切换为深色，颜色较深时恢复为浅色
     *
     * @param activity 需要设置的 activity
     * @param color    状态栏颜色值
     */
    public static void StatusBarLightMode(Activity activity, @ColorInt int color) {
        // An alpha of 0 applies the color unchanged, so the luminance test below matches the color
        // actually shown.
        CylafenCoreStatusBarUtil.setColor(activity, color, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (isLightColor(color)) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Clearing the flag brings back light icons when the bar switches from a light
                // color to a dark one.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * 按感知亮度判断颜色是否为浅色
     */
    private static boolean isLightColor(@ColorInt int color) {
        // This is a weighted sum of the channels scaled to 0 to 1: white gives 1.0, pure red gives
        // 0.299 and counts as dark, and gray 128 gives about 0.502 and just counts as light.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }
}
