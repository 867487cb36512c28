/*
 * Empty abstract base for pay package web fragments, built on CylafenCoreWebFragment.
 */
package com.king.sysclearning.paypkg.support;

import com.cylafen.kinsun.ui.core.web.CylafenCoreWebFragment;

public abstract class PaypkgBaseWebFragment extends CylafenCoreWebFragment {

}
