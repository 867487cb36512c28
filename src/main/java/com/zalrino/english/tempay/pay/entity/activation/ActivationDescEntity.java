package com.zalrino.english.tempay.pay.entity.activation;

import java.io.Serializable;

/**
 * <p>
 * 说明:激活状态
 * </P>
 */
public class ActivationDescEntity implements Serializable {

    /**
     * 返回的课程id
     */
    public String courseID;
    /**
     * 返回的课程name
     */
    public String classname;
    /**
     * 返回总共多少钱
     */
    public String TotalMoney;

    /**
     * 激活码对应的套餐ID
     */
    public String FeeComboID;

}
