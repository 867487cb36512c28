/*
 * Overrides only the view-created callback of the core splash activity, so that view injection
 * resolves against this app's R.id.
 */
package com.zalrino.english.youxue.support;

import android.databinding.ViewDataBinding;

import com.zalrino.english.R;
import com.cylafen.kinsun.ui.core.CylafenCoreSplashActivity;

/**
 * <p>
 * 功能描述：优学项目所有启动页面Activity基类
 */

public abstract class YouxueBaseSplashActivity extends CylafenCoreSplashActivity {

    /**
     * 设置视图创建完成
     */
    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        // Replaces the inherited callback without calling super.
        iThirdParty().injectView(this, R.id.class, bindingView);
    }

}
