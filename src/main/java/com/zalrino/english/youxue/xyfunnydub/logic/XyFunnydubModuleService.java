/*
 * Provides the single, lazily created service instance that the base class registers under the
 * module name "xyfunnydub"; it keeps no state of its own, and initModuleService does nothing.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import com.cylafen.kinsun.ui.core.service.CylafenCoreExtraService;

/**
 * ************************************************************
 *
 * @desc: xyfunnydub模块路由服务
 * *************************************************************
 */
public class XyFunnydubModuleService extends CylafenCoreExtraService {

    static XyFunnydubModuleService xyFunnydubModuleService;

    private XyFunnydubModuleService() {
        super("xyfunnydub");
    }

    public static XyFunnydubModuleService getInstance() {
        // The first call creates the instance, and every later call returns that same object.
        if (xyFunnydubModuleService == null) {
            xyFunnydubModuleService = new XyFunnydubModuleService();
        }
        return xyFunnydubModuleService;
    }

    @Override
    public void initModuleService() {

    }

    @Override
    public void destroyModuleService() {
        super.destroyModuleService();

    }
}
