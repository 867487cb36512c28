/*
 * Shows toast messages. toastShow builds a new Toast on the current activity's UI thread. The four
 * ToastString methods share the static toast: they create it with the application context on first
 * use, afterwards only change its text and duration, then center and show it. Those four do not
 * switch threads, so they run on the caller's thread.
 */
package com.cylafen.kinsun.ui.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.cylafen.kinsun.ui.core.CylafenCoreApplication;

public class ToastUtil {

    // 实例
    static Toast toast = null;

    public static void toastShow(final String msg) {
        // Nothing is shown when no activity is current. The activity is read again inside run(),
        // so the toast uses whichever activity is current when the Runnable executes.
        Activity activity = CylafenCoreApplication.getInstance().currentActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CylafenCoreApplication.getInstance().currentActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // 短时显示--context
    public static void ToastString(Context context,String text) {
        // A null context or null text returns without touching the shared toast.
        if(context == null) return;
        if (text == null) return;
        if (toast == null) {
            // 弹出 toast
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            // 使用 已在的toast 弹出
            toast.setText(text);
            // The duration is reset because the previous call may have been a long one that left
            // LENGTH_LONG on the shared toast.
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        // 设置位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        // 显示
        toast.show();
    }

    // 短时显示--context
    public static void ToastString(Context context,int resId) {
        if(context == null) return;
        if (toast == null) {
            // 弹出 toast
            toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
        } else {
            // 使用 已在的toast 弹出
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        // 设置位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        // 显示
        toast.show();
    }

    // 长时显示--context
    public static void ToastStringLong(Context context,int resId) {
        if(context == null) return;
        if (toast == null) {
            // 弹出 toast
            toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG);
        } else {
            // 使用 已在的toast 弹出
            toast.setText(resId);
            // The long variants set LENGTH_LONG on reuse, so a short duration from an earlier call
            // is not kept.
            toast.setDuration(Toast.LENGTH_LONG);
        }
        // 设置位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        // 显示
        toast.show();
    }

    // 长时显示--context
    public static void ToastStringLong(Context context,String text) {
        if(context == null) return;
        if (text == null) return;
        if (toast == null) {
            // 弹出 toast
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        } else {
            // 使用 已在的toast 弹出
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        // 设置位置
        toast.setGravity(Gravity.CENTER, 0, 0);

        // 显示
        toast.show();
    }

}
