/*
 * Base splash activity that casts iUser to PersonUserEntity and iDigitalBooks to
 * CourseDigitalBook. It forwards setContentViewCreated's bindings, with itself and this app's R.id
 * class, to iThirdParty().injectView.
 */
package com.king.sysclearning.youxue.yxapp.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.platform.course.entity.CourseDigitalBook;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.youxue.R;
import com.cylafen.kinsun.ui.core.CylafenCoreSplashActivity;

public abstract class YxappBaseSplashActivity extends CylafenCoreSplashActivity {


    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }

    @Override
    public PersonUserEntity iUser() {
        return (PersonUserEntity) super.iUser();
    }

    @Override
    public CourseDigitalBook iDigitalBooks() {
        // Book data of another type makes this cast throw ClassCastException, while null passes
        // through.
        return (CourseDigitalBook) super.iDigitalBooks();
    }
}
