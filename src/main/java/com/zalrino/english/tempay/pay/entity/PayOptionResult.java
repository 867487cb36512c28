/*
 * Response that adds a status and a list of option entities, which starts empty rather than null.
 */
package com.zalrino.english.tempay.pay.entity;

import java.util.ArrayList;

/**
 * 付费项PayOptionEntity 的包装类
 */

public class PayOptionResult extends PayGetSuccessEntity {

    public int Status;
    public ArrayList<PayOptionEntity> List = new ArrayList<>();
}
