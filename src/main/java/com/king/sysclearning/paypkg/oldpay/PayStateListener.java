/*
 * Callback for a payment's outcome, with success also carrying the trade number.
 */
package com.king.sysclearning.paypkg.oldpay;

import com.king.sysclearning.paypkg.oldpay.entity.PayDescEntity;

public interface PayStateListener {
    void onSuccess(PayDescEntity entity,String outTradeNo);
    void onFailed(PayDescEntity entity);
}
