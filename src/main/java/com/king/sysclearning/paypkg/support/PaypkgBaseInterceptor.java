/*
 * Empty abstract base for pay package interceptors, built on CylafenCoreInterceptor.
 */
package com.king.sysclearning.paypkg.support;

import com.cylafen.kinsun.ui.core.CylafenCoreInterceptor;

public abstract class PaypkgBaseInterceptor extends CylafenCoreInterceptor {

}
