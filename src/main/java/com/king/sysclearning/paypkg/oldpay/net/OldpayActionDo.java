/*
 * Network action for the oldpay module. It takes its module name and default address from
 * OldpayConstant, and it passes each request's success or failure to the listener given to
 * setListener; if no listener is set, the result is dropped.
 */
package com.king.sysclearning.paypkg.oldpay.net;

import android.app.Activity;

import com.king.sysclearning.paypkg.support.PaypkgBaseActionDo;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;

public class OldpayActionDo extends PaypkgBaseActionDo {

	/**
	 * Read once, when the object is constructed, so it holds the activity that was current then
	 * rather than at request time.
	 */
	protected Activity currentActivity = moduleService().currentActivity();

	@Override
	public String getDefaultModuleAddress() {
		return OldpayConstant.MODULE_IP_ADRESS;
	}

	/**
	 * 设置网络请求结果接收器
	 */
	@Override
	public OldpayActionDo setListener(NetSuccessFailedListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public String getModuleName() {
		return OldpayConstant.MODULE_NAME;
	}

	@Override
	public void onSuccess(AbstractNetRecevier recevier, String result,
			String showWhat) {
		if (listener != null) {
			listener.onSuccess(recevier, result, showWhat);
			return;
		}
	}

	@Override
	public void onFailed(AbstractNetRecevier recevier, String result,
			String showWhat) {
		if (listener != null) {
			listener.onFailed(recevier, result, showWhat);
		}
	}

}
