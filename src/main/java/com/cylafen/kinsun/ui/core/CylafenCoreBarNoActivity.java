/*
 * Page base without a toolbar. When a user layout id is given, it loads that layout through a
 * binding helper that nests it in a root layout. It then tints the status bar, sets up a loading
 * helper and the toolbar and status hooks, hides the user view and paints the page background.
 * showLoading, showContentView and showError hand off to the loading helper, so that setup must
 * have run first.
 */
package com.cylafen.kinsun.ui.core;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cylafen.zalrino.ui.core.R;
import com.cylafen.kinsun.ui.core.bar.CylafenCoreStatusBarUtil;
import com.cylafen.kinsun.ui.core.support.CylafenCoreDataBindingSupport;
import com.cylafen.kinsun.ui.core.support.CylafenCoreUiLoadingSupport;
import com.cylafen.kinsun.ui.core.support.CylafenCoreUiLoadingSupportImpl;
import com.cylafen.kinsun.ui.core.util.CommonUtils;

/**
 * 不带toolbar的页面基类
 */

public abstract class CylafenCoreBarNoActivity extends CylafenCoreActivity
        implements CylafenCoreBarNoActivityDefiner, CylafenCoreLoadingDefiner {
    LinearLayout rootLinearLayout;
    private CylafenCoreUiLoadingSupport loadingSupport;
    private ViewDataBinding rootBinding;

    @Override
    protected void onCreateLoad(Bundle savedInstanceState) {
        super.onCreateLoad(savedInstanceState);
        // A zero or negative id skips both the content load and onViewCreated, leaving the page
        // empty.
        if (getUserLayoutId() > 0) {
            setContentView(getUserLayoutId());
            onViewCreated(savedInstanceState);
        }
    }


    @Override
    protected CylafenCoreDataBindingSupport onCreateBindingController(int userlayout) {
        return new CylafenCoreDataBindingSupport(this, getRootLayoutId(), userlayout);
    }


    @Override
    protected View onContentViewCreate(CylafenCoreDataBindingSupport bindingController) {
        rootBinding = bindingController.getRootBinding();
        // The root binding is stored here, so getRootBinding returns null until this runs.
        return bindingController.createContentView(R.id.container);
    }


    @Override
    protected void statusAction(View contentView) {
        CylafenCoreStatusBarUtil.setColor(this, CommonUtils.getColor(getColorThemeId()), getStatusBarAlpha());
    }


    @Override
    protected void otherAction(View contentView) {
        // 页面的初始化
        initControlUiLoadingAction(contentView);// 首先初始化ui的加载逻辑
        // Loading setup comes first, so the hooks below run with loadingSupport already set.
        initControlBarAction(contentView);
        initControlLogicStatusAction(contentView);
        initControlRootShowAction(contentView);
        initControlRootBgAction(contentView);
    }

    protected void initControlUiLoadingAction(View contentView) {
        View userview = getUserBinding().getRoot();
        // Inflating replaces the stub with its layout and takes the stub out of the tree, so this
        // setup can run only once per content view; init is called only after inflation.
        ViewStub tempview = (ViewStub) contentView.findViewById(R.id.core_base_ui_viewstub);
        RelativeLayout container = (RelativeLayout) contentView.findViewById(R.id.container);
        loadingSupport = getUiLoadingSupport(this, userview, container);
        tempview.setLayoutResource(loadingSupport.getLayoutResource());
        tempview.inflate();
        loadingSupport.init();
    }

    protected CylafenCoreUiLoadingSupport getUiLoadingSupport(CylafenCoreLoadingDefiner coreLoadingDefiner, View userview, ViewGroup container) {
        return new CylafenCoreUiLoadingSupportImpl(coreLoadingDefiner, userview, container);
    }

    /**
     * ui相关的加载
     *
     * @param contentView
     */
    protected void initControlBarAction(View contentView) {
    }

    protected void initControlLogicStatusAction(View contentView) {
    }

    protected void initControlRootShowAction(View contentView) {
        // The user view starts GONE and stays hidden until a later call makes it visible.
        userBinding.getRoot().setVisibility(View.GONE);
    }

    protected void initControlRootBgAction(View contentView) {
        // Activity-wide lookup; it throws NullPointerException if the root layout has no ll_root.
        rootLinearLayout = (LinearLayout) findViewById(R.id.ll_root);
        rootLinearLayout.setBackgroundColor(CommonUtils.getColor(getPageBgColor()));
    }

    @Override
    public int getPageBgColor() {
        // A color resource id, which is passed through CommonUtils.getColor before use.
        return R.color.core_base_colorPageBg;
    }

    @Override
    public void showLoading() {
        // loadingSupport is null until initControlUiLoadingAction runs, so this method and the two
        // below throw if called earlier.
        loadingSupport.showLoading();
    }

    @Override
    public void showContentView() {
        loadingSupport.showContentView();
    }

    @Override
    public void showError() {
        loadingSupport.showError();

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public ViewDataBinding getRootBinding() {
        return rootBinding;
    }

    @Override
    public int getRootLayoutId() {
        // CylafenCoreBarActivity overrides this with a layout that holds the toolbar stubs.
        return R.layout.core_base_activity_nobar;
    }


}
