/*
 * Base bar fragment activity that casts iUser to PersonUserEntity. It hands
 * setContentViewCreated's bindings, with itself and this app's R.id class, to
 * iThirdParty().injectView.
 */
package com.king.sysclearning.youxue.yxapp.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.youxue.R;
import com.cylafen.kinsun.ui.core.CylafenCoreBarFragmentActivity;

public abstract class YxappBaseBarFragmentActivity extends CylafenCoreBarFragmentActivity {


    @Override
    public PersonUserEntity iUser() {
        // A user of another type makes this cast throw ClassCastException, while null passes
        // through.
        return (PersonUserEntity) super.iUser();
    }

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }
}
