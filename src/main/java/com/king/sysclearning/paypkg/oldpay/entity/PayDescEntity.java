/*
 * Holds what the payment dialog needs for one order, and is passed whole inside a Bundle as a
 * Serializable. The caller fills the display and request fields. The two nested option classes
 * each pair an HTTP method with form parameters, one for the order endpoint and one for the
 * confirm endpoint.
 */
package com.king.sysclearning.paypkg.oldpay.entity;

import java.io.Serializable;
import java.util.HashMap;

public class PayDescEntity implements Serializable{

    public static class PayUrlOptions implements Serializable{
        public String httpMethod;
        /**
         * Created up front so callers can put parameters straight after building the options
         * object.
         */
        public HashMap<String,String> httpParams = new HashMap<>();
    }
    public static class SurePayUrlOptions implements Serializable{
        public String httpMethod;
        public HashMap<String,String> httpParams = new HashMap<>();
    }

    public String Remark;
    /**
     * 微信支付使用的appid
     */
    public String AppId_Wx;
    /**
     * 支付方式
     */
    public int PayWay;
    /**
     * 金额
     */
    public double PayMoney;

    /**
     * 用户ID
     */
    public String UserID;
    /**
     * 原价
     */
    public double OriginalPrice;

    /**
     * 总价
     */
    public double TotalPrice;
    public String ModuleID;
    /**
     * 版本号
     */
    public String AppVersionNumber;
    /**
     * 手机号码
     */
    public String UserPhone;
    /**
     * 商品ID
     */
    public int GoodID;
    /**
     * 商品原价格ID
     */
    public String GoodPriceID;
    /**
     * 商品数量
     */
    public int Quantity;
    public String MODBookName;
    public String bookID;
    public String reqParams;
    public String AppID;
    public String packageName;
    public int channel;

    public String payName;
    public String payDesc;
    public double realFee;

    public String payFee;

    public String payUrl;
    public PayUrlOptions payUrlOptions;

    public String surePayUrl;
    public SurePayUrlOptions surePayUrlOptions;

    /**
     * Default display values; OldpayMainFragment overwrites all four before it shows the dialog.
     */
    public PayDescEntity(){
        payName = "深圳版-六年级下册";
        payFee = "￥98";
        payDesc = "(12个月)";
        realFee = 98;
    }
}
