/*
 * Base activity that narrows iUser to PersonUserEntity and iDigitalBooks to CourseDigitalBook by
 * casting the superclass results. It also sends setContentViewCreated's bindings, with this app's
 * R.id class, to iThirdParty().injectView.
 */
package com.king.sysclearning.youxue.yxapp.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.platform.course.entity.CourseDigitalBook;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.youxue.R;
import com.cylafen.kinsun.ui.core.CylafenCoreBarNoActivity;

public abstract class YxappBaseBarNoActivity extends CylafenCoreBarNoActivity {


    @Override
    public PersonUserEntity iUser() {
        return (PersonUserEntity) super.iUser();
    }

    @Override
    public CourseDigitalBook iDigitalBooks() {
        // Throws ClassCastException if the superclass holds book data of another type. Null passes
        // through.
        return (CourseDigitalBook) super.iDigitalBooks();
    }

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }
}
