/*
 * Static shortcuts that all funnel into one private show method. That method builds a
 * CylafenCoreDialogBuilder with a title, a message, up to two buttons, a slide-from-top effect and
 * a cancelable flag, then shows it and returns it. Six entry points take the top activity from the
 * application object, and one overload takes an explicit Context. A null context makes show return
 * null without building anything, so callers must check the result before using it. Buttons given
 * null text stay hidden, which is how the one-button variants leave out the second button.
 */
package com.cylafen.kinsun.ui.core.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.cylafen.kinsun.ui.core.CylafenCoreApplication;

/**
 * 常用提示框的静态入口。不传 Context 的方法显示在当前最上层的 Activity 上
 * （{@link CylafenCoreApplication#currentActivity()}），没有 Activity 时不显示并返回 null。
 * 按钮点击后对话框先关闭，再回调对应的监听（监听可以为 null）。
 */
public class MaterialDialog {

    private static final String SURE = "确定";
    private static final String CANCEL = "取消";

    /**
     * 单按钮提示框
     */
    public static CylafenCoreDialogBuilder showOneButtonDialog(String title, String message,
                                                               String buttonText, View.OnClickListener listener) {
        // The text goes into the first slot and the second slot gets null. The second button
        // therefore stays hidden, and the single button fills the whole row.
        return show(currentActivity(), title, message, buttonText, listener, null, null, true);
    }

    /**
     * 只有"确定"按钮的提示框
     */
    public static CylafenCoreDialogBuilder showSureDialog(String title, String message, View.OnClickListener sureListener) {
        return show(currentActivity(), title, message, SURE, sureListener, null, null, true);
    }

    /**
     * "取消"、"确定"两个按钮的提示框
     */
    public static CylafenCoreDialogBuilder showSureAndCancelDialog(String title, String message,
                                                                   View.OnClickListener cancelListener,
                                                                   View.OnClickListener sureListener) {
        // Cancel takes the first (left) slot and Sure the second (right) one, so cancelListener
        // and sureListener map to those positions.
        return show(currentActivity(), title, message, CANCEL, cancelListener, SURE, sureListener, true);
    }

    /**
     * 双按钮提示框，可以取消
     */
    public static CylafenCoreDialogBuilder showTwoButtonDialog(String title, String message,
                                                               String button1Text, View.OnClickListener button1Listener,
                                                               String button2Text, View.OnClickListener button2Listener) {
        // Always cancelable; use the overload with the boolean to block the back key and outside
        // touches.
        return show(currentActivity(), title, message, button1Text, button1Listener, button2Text, button2Listener, true);
    }

    /**
     * 双按钮提示框
     *
     * @param cancelable false 时返回键和点击外部都不能关闭，只能通过按钮关闭
     */
    public static CylafenCoreDialogBuilder showTwoButtonDialog(String title, String message,
                                                               String button1Text, View.OnClickListener button1Listener,
                                                               String button2Text, View.OnClickListener button2Listener,
                                                               boolean cancelable) {
        return show(currentActivity(), title, message, button1Text, button1Listener, button2Text, button2Listener, cancelable);
    }

    /**
     * 在指定 Context（需为 Activity）上显示双按钮提示框
     *
     * @param cancelable false 时返回键和点击外部都不能关闭，只能通过按钮关闭
     */
    public static CylafenCoreDialogBuilder showTwoButtonDialog(Context context, String title, String message,
                                                               String button1Text, View.OnClickListener button1Listener,
                                                               String button2Text, View.OnClickListener button2Listener,
                                                               boolean cancelable) {
        // Skips the top-activity lookup. Only a null context is rejected here.
        return show(context, title, message, button1Text, button1Listener, button2Text, button2Listener, cancelable);
    }

    /**
     * 功能尚未开放时的"敬请期待"提示
     */
    public static CylafenCoreDialogBuilder showCommonExpectDialog() {
        // No listener is given, so the single button only closes the dialog.
        return show(currentActivity(), "提示", "该功能暂未开放，敬请期待！", SURE, null, null, null, true);
    }

    /**
     * Yields null both when the application object is unavailable and when it reports no current
     * activity; either case makes show return null.
     */
    private static Activity currentActivity() {
        CylafenCoreApplication application = CylafenCoreApplication.getApplication();
        return application == null ? null : application.currentActivity();
    }

    private static CylafenCoreDialogBuilder show(Context context, String title, String message,
                                                 String button1Text, View.OnClickListener button1Listener,
                                                 String button2Text, View.OnClickListener button2Listener,
                                                 boolean cancelable) {
        // No context means nothing is built or shown, and the caller receives null.
        if (context == null) {
            return null;
        }
        // A new effect object is created for each dialog, so dialogs never share one animator set.
        CylafenCoreDialogBuilder builder = new CylafenCoreDialogBuilder(context)
                .withTitle(title)
                .withMessage(message)
                .withButton1(button1Text, button1Listener)
                .withButton2(button2Text, button2Listener)
                .withEffect(new CylafenCoreEffectsSlideTop())
                .withCancelable(cancelable);
        // The dialog is already on screen when it is returned. Later with* calls still update its
        // views, and the caller can also dismiss it.
        builder.show();
        return builder;
    }
}
