/*
 * Base for action classes that narrows iUser to PersonUserEntity by casting what the superclass
 * returns. A null user passes through unchanged.
 */
package com.king.sysclearning.youxue.yxapp.support;

import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.cylafen.kinsun.ui.core.CylafenCoreActionDo;

public abstract class YxappBaseActionDo extends CylafenCoreActionDo {

    @Override
    public PersonUserEntity iUser() {
        return (PersonUserEntity) super.iUser();
    }
}
