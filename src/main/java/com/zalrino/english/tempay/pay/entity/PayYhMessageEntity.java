package com.zalrino.english.tempay.pay.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 优惠卷实体类字段描述
 */
public class PayYhMessageEntity implements Serializable {
    /**
     * Every field except netTime is a String, including the dates and Price. netTime is a Date,
     * while sysTime is text.
     */
    public String ID;//优惠卷ID
    public String UserID;//用户ID
    public String AppID;//服务ID
    public String ModularID;//模块ID
    public String CourseID;//课程ID
    public String StartDate;//开始日期
    public String EndDate;//结束日期
    public String Type;//类型
    public String Status;//状态
    public String CreateTime;//创建时间
    public String TicketID;//优惠券ID
    public String OrderID;//订单号
    public String TicketName;//优惠券名称
    public String TickStatus;//优惠券状态
    public String IsCoupon;//是否是优惠券
    public String Price;//优惠券总额
    public Date netTime;//服务器时间
    public String sysTime;
    public String ImgUrl;//图标地址
}
