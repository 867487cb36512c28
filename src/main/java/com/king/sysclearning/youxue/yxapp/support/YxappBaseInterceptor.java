/*
 * Base interceptor that narrows iUser to PersonUserEntity by casting the superclass result. Null
 * passes through.
 */
package com.king.sysclearning.youxue.yxapp.support;

import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.cylafen.kinsun.ui.core.CylafenCoreInterceptor;

public abstract class YxappBaseInterceptor extends CylafenCoreInterceptor {

    @Override
    public PersonUserEntity iUser() {
        return (PersonUserEntity) super.iUser();
    }
}
