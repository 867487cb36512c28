/*
 * Base transparent activity that narrows iUser to PersonUserEntity. It passes
 * setContentViewCreated's bindings, itself and this app's R.id class to iThirdParty().injectView.
 */
package com.king.sysclearning.youxue.yxapp.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.youxue.R;
import com.cylafen.kinsun.ui.core.CylafenCoreTransparentActivity;

public abstract class YxappBaseTransparentActivity extends CylafenCoreTransparentActivity {


    @Override
    public PersonUserEntity iUser() {
        // A user of any other type throws ClassCastException here.
        return (PersonUserEntity) super.iUser();
    }

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }
}
