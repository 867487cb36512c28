/*
 * Empty abstract base that ties pay package action objects to CylafenCoreActionDo.
 */
package com.king.sysclearning.paypkg.support;

import com.cylafen.kinsun.ui.core.CylafenCoreActionDo;

public abstract class PaypkgBaseActionDo extends CylafenCoreActionDo {

}
