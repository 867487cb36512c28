package com.zalrino.english.tempay.support;

import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleAction;

/**
 * Module-level base controller with no additions over CylafenCoreModuleAction.
 */
public abstract class TempayBaseController extends CylafenCoreModuleAction {
}
