package com.king.sysclearning.youxue.yxapp.support;

import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleAction;

/**
 * Adds nothing to CylafenCoreModuleAction. Module actions extend it as their common base.
 */
public abstract class YxappBaseController extends CylafenCoreModuleAction {
}
