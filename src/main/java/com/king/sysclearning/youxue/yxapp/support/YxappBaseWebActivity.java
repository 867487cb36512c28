/*
 * Base web activity that casts iUser to PersonUserEntity. A null user passes through unchanged.
 */
package com.king.sysclearning.youxue.yxapp.support;

import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.cylafen.kinsun.ui.core.web.CylafenCoreWebActivity;

public abstract class YxappBaseWebActivity extends CylafenCoreWebActivity {


    @Override
    public PersonUserEntity iUser() {
        return (PersonUserEntity) super.iUser();
    }
}
