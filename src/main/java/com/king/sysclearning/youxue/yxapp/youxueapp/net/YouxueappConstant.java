/*
 * Holds string constants for the youxueapp module: the module name, the API app name, two server
 * address values, and relative API paths for login, SMS codes, registration, password reset,
 * exercise-book lookup and version checks.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.net;

/**
 * Has only static final strings and no instance state, so the values can be read without creating
 * an object.
 */
public class YouxueappConstant {

    //模块
    public final static String MODULE_NAME = "youxueapp";
    /**
     * 后台接口
     */
	//登录
    public static final String AppLogin = "/api/YxAccount/FZAppLogin";
    //发送短信验证码
    public static final String SendShortMessages = "/api/YxAccount/FzSendMessages";
    //注册用户
    public static final String AppRegister = "/api/YxAccount/FZAppRegister";
    //重置用户密码
    public static final String AppResetPassWord = "/api/YxAccount/FZAppResetPassWord";
    /**
     * 智课接口
     */
    //获取书本的最新下载地址，用于判断书本是否存在更新
    public static final String GetExerciseBookInfo = "/api/YxCourse/GetExerciseBookInfo";
    /**
     * 模块后台IP地址
     */
    public static final String MODULE_IP_ADRESS = "...";

    /**
     * A second address kept apart from MODULE_IP_ADRESS, so the two can be set to different
     * servers.
     */
    public static final String ACTIVATE_IP_ADRESS = "...";

    /**
     * 模块的API名称
     */
    public static final String App_NAME = "SysYouXue";


    /**
     * 版本更新
     */
    public final static String GetNewVersions = "/api/YxApplicationVersion/GetNewVersions";

}
