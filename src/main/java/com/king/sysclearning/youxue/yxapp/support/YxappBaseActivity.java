/*
 * Base activity that narrows iUser to PersonUserEntity. It routes setContentViewCreated to
 * iThirdParty().injectView with itself, this app's R.id class and the bindings.
 */
package com.king.sysclearning.youxue.yxapp.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.youxue.R;
import com.cylafen.kinsun.ui.core.CylafenCoreActivity;

public abstract class YxappBaseActivity extends CylafenCoreActivity {

    @Override
    public PersonUserEntity iUser() {
        // A user object of any other type makes this cast throw ClassCastException.
        return (PersonUserEntity) super.iUser();
    }

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }
}
