/*
 * Plain holder for five public values. The constructor takes reqParams third, ahead of authority
 * and fuctionDesc, so the argument order differs from the field order.
 */
package com.king.sysclearning.paypkg.oldpay.entity.event;

public class PayAuthorityMsg {

    public String inComeCode;
    public int errCode;
    public String fuctionDesc;
    public String authority;
    public Object reqParams;

    public PayAuthorityMsg(String inComeCode, int errCode, Object reqParams, String authority, String fuctionDesc) {
        this.inComeCode = inComeCode;
        this.errCode = errCode;
        this.reqParams = reqParams;
        this.authority = authority;
        this.fuctionDesc = fuctionDesc;
    }
}
