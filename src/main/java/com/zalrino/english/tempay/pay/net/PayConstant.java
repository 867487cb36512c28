/*
 * Holds the pay module's name, its two base addresses and the relative endpoint paths. PayActionDo
 * appends these paths to the module address or the activate address, depending on the request.
 */
package com.zalrino.english.tempay.pay.net;

public class PayConstant {
    public static final String MODULE_IP_ADRESS = "...";
    public static final String ACTIVATE_IP_ADRESS = "...";
    public static final String MODULE_NAME = "pay";

    public static final String Getpurchasenotes = "/xc/purchasenotes.html";//下单须知路径
    public static final String GetCourseList = "/Api/DataHand/GetCourseList";//获取课程列表
    public static final String Yx_GetCourseList = "/Api/YxDataHand/GetCourseList";//获取课程列表

   public static final String PostComboNew = "/api/PayAction/PostComboNew";//获取包月课包周信息和产品id
   public static final String PostPayList = "/api/PayAction/PostPayList";//获取支付方式
   public static final String PostPaySuccess = "/api/PayAction/PostPaySuccess";//提交支付成功信息
   public static final String PostOrderID = "/api/PayAction/PostOrderID";//获取支付订单号

    public static final String VerifyCourseActivateKey = "/CourseActivateAPI/API/CourseActivate/VerifyCourseActivateKey";//通过使用激活码购买激活信息
    public static final String PayVerifyCourseActivateKey = "/CourseActivateAPI/API/CourseActivate/PayVerifyCourseActivateKey";//课程支付后去找激活码接口
}
