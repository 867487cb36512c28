/*
 * Hosts a forced update on a white screen: it reads the download URL and MD5 from its launching
 * Intent and passes them as arguments to an update fragment shown in the updateContent container.
 * It also blocks the back key so the user cannot leave mid-update.
 */
package com.cylafen.kinsun.ui.core.function;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cylafen.zalrino.ui.core.R;
import com.cylafen.kinsun.ui.core.CylafenCoreBarNoFragmentActivity;
import com.cylafen.kinsun.ui.core.bar.CylafenCoreStatusBarColor;

public class CylafenCoreUpdateActivity extends CylafenCoreBarNoFragmentActivity {

    @Override
    public String getModuleName() {
        return "ModuleCore";
    }

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.core_function_update_activity;
    }

    @Override
    public void initFragment() {
        //设置通知栏模式
        CylafenCoreStatusBarColor.StatusBarLightMode(rootActivity, iResource().getColorById(getColorThemeId()));
        String url = getIntent().getStringExtra(CylafenCoreUpdateConstant.UPDATE_URL);
        String md5 = getIntent().getStringExtra(CylafenCoreUpdateConstant.UPDATE_MD5);
        // The fragment reads its bundle with the same constant keys; either value is null if the
        // extra was absent.
        switchFragment(getUpdateFragment(url, md5));
        //无需加载动画
        showContentView();
    }

    /**
     * Each call builds a new fragment that carries only its arguments; that fragment starts the
     * download itself from onViewCreated.
     */
    public Fragment getUpdateFragment(String url, String md5) {
        CylafenCoreUpdateFragment mUpdateFragment = new CylafenCoreUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CylafenCoreUpdateConstant.UPDATE_URL, url);
        bundle.putString(CylafenCoreUpdateConstant.UPDATE_MD5, md5);
        mUpdateFragment.setArguments(bundle);
        return mUpdateFragment;
    }

    @Override
    public int getFragmentContentId() {
        return R.id.updateContent;
    }

    @Override
    public int getPageBgColor() {
        return R.color.core_function_update_colorWhite;
    }

    @Override
    public int getColorThemeId() {
        return R.color.core_function_update_colorWhite;
    }

    /**
     * 拦截返回键事件，升级过程中不提供退出
     */
    @Override
    public void onBackPressed() {
    }
}
