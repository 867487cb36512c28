/*
 * Empty abstract base for pay package web screens, built on CylafenCoreWebActivity.
 */
package com.king.sysclearning.paypkg.support;

import com.cylafen.kinsun.ui.core.web.CylafenCoreWebActivity;

public abstract class PaypkgBaseWebActivity extends CylafenCoreWebActivity {

}
