/*
 * Base extra service that passes its module name straight to the superclass and casts iUser to
 * PersonUserEntity.
 */
package com.king.sysclearning.youxue.yxapp.support;

import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.cylafen.kinsun.ui.core.service.CylafenCoreExtraService;

public abstract class YxappBaseExtraService extends CylafenCoreExtraService {

    public YxappBaseExtraService(String moduleName) {
        super(moduleName);
    }

    @Override
    public PersonUserEntity iUser() {
        // A user of another type makes this throw ClassCastException, and null passes through.
        return (PersonUserEntity) super.iUser();
    }
}
