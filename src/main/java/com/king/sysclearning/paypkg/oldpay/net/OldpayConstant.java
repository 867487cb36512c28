/*
 * Fixed module name and base address that OldpayActionDo returns.
 */
package com.king.sysclearning.paypkg.oldpay.net;

public class OldpayConstant {

	// 模块名字
	public static final String MODULE_NAME = "oldpay";

	// 模块独立接口网络地址
	public static final String MODULE_IP_ADRESS = "...";

}
