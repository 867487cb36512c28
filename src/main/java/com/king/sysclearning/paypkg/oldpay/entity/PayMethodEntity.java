/*
 * One payment method entry: a numeric id, a display name and a description.
 */
package com.king.sysclearning.paypkg.oldpay.entity;

import java.io.Serializable;

public class PayMethodEntity implements Serializable{
    public int PayWayID;
    public String PayWayName;
    public String Description;
}
