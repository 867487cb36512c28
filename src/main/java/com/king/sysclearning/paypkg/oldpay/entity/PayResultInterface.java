/*
 * Callback that hands its result to the implementer as a single string.
 */
package com.king.sysclearning.paypkg.oldpay.entity;

public interface PayResultInterface {
    void onResult(String data);
}
