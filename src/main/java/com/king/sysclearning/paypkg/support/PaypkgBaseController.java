/*
 * Empty abstract base for pay package module actions, built on CylafenCoreModuleAction.
 */
package com.king.sysclearning.paypkg.support;

import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleAction;

public abstract class PaypkgBaseController extends CylafenCoreModuleAction {

}
