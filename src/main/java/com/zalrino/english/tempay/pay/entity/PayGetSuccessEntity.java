/*
 * Serializable base response holding a success value and a message, both as strings.
 */
package com.zalrino.english.tempay.pay.entity;

import java.io.Serializable;

/**
 * Pay用到的基类实体
 */
public class PayGetSuccessEntity implements Serializable {
    public String Success;
    public String Message;
}
