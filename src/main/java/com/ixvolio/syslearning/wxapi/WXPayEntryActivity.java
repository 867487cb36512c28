package com.ixvolio.syslearning.wxapi;

import com.king.sysclearning.paypkg.oldpay.WXRefeedActivity;

/**
 * 微信支付回调
 */

public class WXPayEntryActivity extends WXRefeedActivity {

}
