/*
 * Abstract dialog-fragment base whose content-view hook gives its data bindings and this package's
 * R.id class to iThirdParty().injectView.
 */
package com.king.sysclearning.paypkg.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.paypkg.R;
import com.cylafen.kinsun.ui.core.CylafenCoreDialogFragment;

public abstract class PaypkgBaseDialogFragment extends CylafenCoreDialogFragment {

	@Override
	public void setContentViewCreated(ViewDataBinding... bindingView) {
		iThirdParty().injectView(this, R.id.class, bindingView);
	}
}
