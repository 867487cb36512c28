/*
 * Base bar activity that passes its bindings and this app's R.id class to
 * iThirdParty().injectView, and casts iUser to PersonUserEntity.
 */
package com.king.sysclearning.youxue.yxapp.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.youxue.R;
import com.cylafen.kinsun.ui.core.CylafenCoreBarActivity;

public abstract class YxappBaseBarActivity extends CylafenCoreBarActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }

    @Override
    public PersonUserEntity iUser() {
        // A null user passes through the cast. A user of another type throws ClassCastException.
        return (PersonUserEntity) super.iUser();
    }
}
