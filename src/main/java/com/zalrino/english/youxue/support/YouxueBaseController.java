package com.zalrino.english.youxue.support;

import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleAction;

/**
 * <p>
 * 功能描述：优学项目所有控制器基类
 */

public abstract class YouxueBaseController extends CylafenCoreModuleAction {

}
