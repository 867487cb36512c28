package com.zalrino.english.tempay.pay.entity;

import java.io.Serializable;

/**
 * 单独的开通项（课程项），描述值对象
 */
public class PayOptionEntity implements Serializable {

    //付费id
    public String ID;
    //模块id
    public String ModularID;
    //课程id
    public String CourseID;
    //月数
    public int Month;
    //总价
    public double FeePrice;
    //时间（对应月数）
    public String Time;
    //状态
    public int State;
    //创建时间
    public String CreateDate;
    //创建人
    public String CreateUser;
    //修改时间
    public String ModifyDate;
    //修改人
    public String ModifyUser;
    //付款展示名
    public String FeeName;
    //图像地址
    public String ImageUrl;
    //折扣
    public double Discount;
    //是否选中
    public boolean isSelect = false;
    //付款次数
    public int PayCount;

    /**
     * Both combo fields default to 0. FeePrice and Discount are doubles, and Month is paired with
     * the Time text.
     */
    public int ComboTypeUseState = 0;

    public int ComboType = 0;
}
