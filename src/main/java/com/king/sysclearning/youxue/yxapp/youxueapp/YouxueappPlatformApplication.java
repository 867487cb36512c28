/*
 * Application subclass that supplies the app name, app id and WeChat app id. After base creation
 * it configures five module service singletons with their server addresses and initializes each.
 * For each module the addresses are set before its initModuleService call.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp;

import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.youxue.yxapp.youxueapp.logic.YouxueappModuleService;
import com.zalrino.english.tempay.pay.logic.PayModuleService;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.cylafen.kinsun.ui.core.CylafenCoreApplication;

/**
 * 固定格式
 */
public class YouxueappPlatformApplication extends CylafenCoreApplication {

    @Override
    public String getAppName() {
        return "SysYouXue";
    }

    @Override
    public String getAppId() {
        //应用标识
        return "YOUR_APP_ID";
    }

    @Override
    public String getWxAppId() {
        // 微信
        return "YOUR_WX_APP_ID";
    }

    @Override
    protected void onAfterCreate() {
        // super runs first so the base application is set up before any module service is
        // configured.
        super.onAfterCreate();
        initAppData();
    }

    /**
     * Each module is configured and initialized in turn: youxueapp, person, course, pay, then the
     * main list.
     */
    private void initAppData() {
        // The youxueapp, pay and main list modules also take an activate address, the person
        // module its H5 address. The course module takes only the module address.
        YouxueappModuleService.getInstance().initModuleIpAddress("http://module.example"); //ip地址
        YouxueappModuleService.getInstance().initActivateIpInfo("http://activate.example");
        // Called only after both addresses for this module have been set.
        YouxueappModuleService.getInstance().initModuleService();

        //用户中心
        PersonModuleService.getInstance().initModuleIpAddress("http://module.example"); //ip地址
        PersonModuleService.getInstance().initPersonOtherIpInfo("http://h5.example");
        PersonModuleService.getInstance().initModuleService();

        //课程模块
        CourseModuleService.getInstance().initModuleIpAddress("http://module.example"); //ip地址
        CourseModuleService.getInstance().initModuleService();

        //支付模块
        PayModuleService.getInstance().initModuleIpAddress("http://module.example"); //ip地址
        PayModuleService.getInstance().initActivateIpInfo("http://activate.example");
        PayModuleService.getInstance().initH5IpInfo("http://h5.example");
        PayModuleService.getInstance().initModuleService();


        //同学主列表
        XymainlistModuleService.getInstance().initModuleIpAddress("http://module.example"); //ip地址
        XymainlistModuleService.getInstance().initActivateIpInfo("http://activate.example");
        // Besides addresses, the main list module is given a two-line book description text.
        XymainlistModuleService.getInstance().initXymainlistBookVisionDesc("英语(PEP)\n(三年级起点)");
        XymainlistModuleService.getInstance().initModuleService();

    }

}
