/*
 * Plain holder pairing an error code with a description, both set once in the constructor.
 */
package com.king.sysclearning.paypkg.oldpay.entity.event;

public class PayReportMsg {

    public int errCode;
    public String desc;

    public PayReportMsg(int errCode, String desc) {
        this.errCode = errCode;
        this.desc = desc;
    }
}
