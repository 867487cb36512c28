/*
 * Dialog base class whose Dialog and content view are built lazily on the first show. Module
 * services go through a cached CylafenCoreExtraService created from getModuleName(), and every i*
 * accessor passes through moduleService(), which checks that name.
 */
package com.cylafen.kinsun.ui.core;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.cylafen.zalrino.ui.core.R;
import com.cylafen.kinsun.core.CylafenCoreDigitalBook;
import com.cylafen.kinsun.core.CylafenCoreDigitalClassify;
import com.cylafen.kinsun.core.CylafenCoreResource;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.core.CylafenCoreThirdParty;
import com.cylafen.kinsun.core.CylafenCoreUser;
import com.cylafen.kinsun.ui.core.bar.CylafenCoreStatusBarColor;
import com.cylafen.kinsun.ui.core.service.CylafenCoreAction;
import com.cylafen.kinsun.ui.core.service.CylafenCoreExtraService;
import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleService;
import com.cylafen.kinsun.ui.core.support.CylafenCoreDataBindingSupport;

/**
 * 模块对话框基类。与 {@link CylafenCoreDialogFragment} 相同的模板：子类给出 getUserLayoutId()、
 * getModuleName()、setContentViewCreated(..) 和 onViewCreated(View)；{@link #show(Context)} 时用
 * getStyleId() 的主题建立 {@link Dialog}，绑定用户布局、注入视图，再回调 onViewCreated。
 * 模块服务都通过按 getModuleName() 建立的 {@link CylafenCoreExtraService} 获取。
 */
public abstract class CylafenCoreDialog implements CylafenCoreDialogDefiner {
    /**
     * This is the context from the first show call; it stays null until then.
     */
    protected Context mContext;
    protected Dialog mDialog;
    protected ViewDataBinding userBinding;
    protected CylafenCoreExtraService mExtraService;
    protected Handler mHandler;

    /**
     * 在 context（一般为 Activity）上显示对话框；第一次调用时创建对话框和内容视图，之后再调用只重新显示
     */
    public void show(Context context) {
        // Only the first call builds anything; later calls ignore their context argument and
        // reshow the same dialog.
        if (mDialog == null) {
            mContext = context;
            mDialog = onCreateDialog(context);
            CylafenCoreDataBindingSupport bindingController = onCreateBindingController(context, getUserLayoutId());
            // userBinding is assigned before onViewCreated runs, so subclasses can use
            // getUserBinding() there.
            userBinding = bindingController.getUserBinding();
            View contentView = onContentViewCreate(bindingController);
            mDialog.setContentView(contentView);
            // 视图放入对话框后再注入，然后交给子类
            bindingController.injectViewContent();
            onViewCreated(contentView);
        }
        mDialog.show();
    }

    /**
     * 建立无标题、背景透明、居中并且状态栏透明的对话框
     */
    protected Dialog onCreateDialog(Context context) {
        Dialog dialog = new Dialog(context, getStyleId());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With no window background, only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // The transparent status bar is applied before any content is set on the window.
        CylafenCoreStatusBarColor.StatusBarDialogTransparent(dialog);
        return dialog;
    }

    protected CylafenCoreDataBindingSupport onCreateBindingController(Context context, int layoutResID) {
        return new CylafenCoreDataBindingSupport(this, context, layoutResID);
    }

    protected View onContentViewCreate(CylafenCoreDataBindingSupport bindingController) {
        return bindingController.createContentView();
    }

    public void dismiss() {
        // A dialog that was never shown, or is already hidden, is left alone.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * show 之前为 null
     */
    public Dialog getDialog() {
        return mDialog;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getStyleId() {
        return R.style.Cylafen_Core_DialogRTheme;
    }

    @Override
    public int getColorThemeId() {
        return R.color.colorTheme;
    }

    @Override
    public int getStatusBarAlpha() {
        return 0;
    }

    @Override
    public ViewDataBinding getUserBinding() {
        return userBinding;
    }

    /**
     * 对话框所在的 Activity 不是 CylafenCoreActivity（或尚未 show）时返回 null
     */
    @Override
    public CylafenCoreActivity getCylafenCoreActivity() {
        // Before show, mContext is null and instanceof is false, so the result is null.
        if (mContext instanceof CylafenCoreActivity) {
            return (CylafenCoreActivity) mContext;
        }
        return null;
    }

    @Override
    public Handler getHandler() {
        // The handler is created once on the main looper, so posted work runs on the UI thread.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    public CylafenCoreExtraService getSourceService() {
        // The service is cached using whatever getModuleName() returned on the first call.
        if (mExtraService == null) {
            mExtraService = new CylafenCoreExtraService(getModuleName());
        }
        return mExtraService;
    }

    @Override
    public CylafenCoreModuleService moduleService() {
        // If getModuleName() later returns a different name than the one the cached service was
        // built with, this throws IllegalArgumentException instead of using the old service.
        if (!getSourceService().getModuleName().equals(getModuleName())) {
            throw new IllegalArgumentException("are you sure " + getSourceService().getModuleName() + "==" + getModuleName() + ",please update!");
        }
        return getSourceService().moduleService();
    }

    @Override
    public CylafenCoreStorageSpace iStorage() {
        // Each accessor below goes through moduleService(), so each one gets the same name check.
        return moduleService().iStorage();
    }

    @Override
    public CylafenCoreResource iResource() {
        return moduleService().iResource();
    }

    @Override
    public CylafenCoreDigitalBook iDigitalBooks() {
        return moduleService().iDigitalBooks();
    }

    @Override
    public CylafenCoreDigitalClassify iDigitalSubject() {
        return moduleService().iDigitalSubject();
    }

    @Override
    public CylafenCoreDigitalBook iAppointBooks(String AppointKey) {
        return moduleService().iAppointDigitalBooks(AppointKey);
    }

    @Override
    public CylafenCoreUser iUser() {
        return moduleService().iUser();
    }

    @Override
    public CylafenCoreAction iAppAction() {
        return moduleService().iAppAction();
    }

    @Override
    public CylafenCoreThirdParty iThirdParty() {
        return moduleService().iThirdParty();
    }
}
