/*
 * Carries no data; only its type signals that the event happened.
 */
package com.king.sysclearning.paypkg.oldpay.entity.event;

public class PayPageShowEvent {

    public PayPageShowEvent(){

    }
}
