/*
 * Callback fired when the user cancels the payment dialog.
 */
package com.king.sysclearning.paypkg.oldpay;

public interface PayUiCllickListener {
    void onCancel();
}
