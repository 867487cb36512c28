/*
 * Holds the person module's shared string constants: the module name and protocol version,
 * relative paths of the person, class-circle, pay and account web APIs, preference keys for the
 * guide page and background music, and a download-page prefix for friend recommendations. Every
 * value is a static field, so callers read them without creating an instance. Most fields are
 * final; GetStuList, GetBanJiQuanUserInfo and StudentAddClass are not, so code elsewhere can
 * reassign those paths at runtime.
 */
package com.king.sysclearning.platform.person.net;

/**
 * The API paths start with "/" and are relative, so callers must prefix them with a host address
 * before requesting them.
 */
public class PersonConstant {
    /***
     * 设置是否显示过引导页
     */
    public static final String Guide_SHOW = "guide_show2";

    /******************************************NET地址********************************************/
    public static final String MODULE_IP_ADRESS = "...";

    //module 名称
    public static final String MODULE_NAME = "person";
    // 应用协议版本
    public static final String PROTOV = "V1";
    //公共的上传文件
    public static final String UploadUserHeadImage = "/nothing...";
    //app退出登陆
    public static final String AppLoginOut = "/api/YxAccount/AppLoginOut";
    //获取全部的班级列表
    public static String GetStuList = "/api/YxBanJiQuan/GetStuList";
    //获取班级圈的用户信息
    public static String GetBanJiQuanUserInfo = "/api/YxBanJiQuan/GetUserInfo";
    //学生加入班级
    public static String StudentAddClass = "/api/YxBanJiQuan/StudentAddClass";
    //获取当前用户信息
    public static final String GetUserInfoByUserID = "/api/YxPersonalCenter/GetUserInfoByUserID";
    //获取学生订单列表
    public static final String GetOrderList = "/api/YxPay/GetOrderList";
    /**
     * 修改用户信息
     **/
    public static final String UpdateUsers = "/api/YxAccount/UpdateUsers";
    /**
     * 记录当前班级0未消息 1有消息
     **/
    public static final String UpdateIsLogState = "/api/YxBanJiQuan/UpdateIsLogState";
    /***
     * 设置中背景音乐的开关
     */
    public static final String IS_BG_MUSIC = "isBgMusic";
    /***
     * 推荐好友的应用下载地址，后接包名
     */
    public static final String RECOMMEND_FRIEND_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=";
    /***
     * 学校推荐,或者班级推荐
     */
    public static final String AddTeacherInfo = "/api/YxPersonalCenter/AddTeacherInfo";
    /****
     * 根据学校级别，学校名称，模糊get
     */
    public static final String GetSchoolInfo = "/api/YxPersonalCenter/GetSchoolInfo";
}
