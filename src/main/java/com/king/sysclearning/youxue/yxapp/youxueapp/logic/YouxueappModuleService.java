/*
 * Gives the module a single service object named "youxueapp". It stores and reads the activation
 * IP address through the resource helper under a fixed key, and on init registers the module's
 * default action controller with the core module manager.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.logic;

import com.king.sysclearning.youxue.yxapp.support.YxappBaseExtraService;
import com.king.sysclearning.youxue.yxapp.youxueapp.logic.interceptor.DefaultModuleActionController;
import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleManager;

/**
 * 模块服务管理类
 */
public class YouxueappModuleService extends YxappBaseExtraService {
    /************************* 激活码请求服务 ****************************/
    public static final String ACTIVATE_IP_ADDRESS = "youxueappmoduleservice_activate_ip_address"; // 激活码ip地址记录

    /**
     * Created lazily by getInstance, with no locking around the null check.
     */
    static YouxueappModuleService mYouxueappModuleService;

    public YouxueappModuleService() {
        super("youxueapp");
    }

    public static YouxueappModuleService getInstance() {

        if (mYouxueappModuleService == null) {
            mYouxueappModuleService = new YouxueappModuleService();

        }
        return mYouxueappModuleService;
    }

    
    
    /**
     * Reads the value saved by initActivateIpInfo under ACTIVATE_IP_ADDRESS.
     */
    public String getActivateIpInfo() {
        return iResource().getModuleIpAddress(ACTIVATE_IP_ADDRESS);
    }

    public void initActivateIpInfo(String activate_ip_address) {
        iResource().regeditModuleIpAddress(ACTIVATE_IP_ADDRESS, activate_ip_address);
    }

    /**
     * Runs the base initialization first, then registers the action controller.
     */
    @Override
    public void initModuleService() {
        super.initModuleService();
        CylafenCoreModuleManager.getModuleManager().regeditCoreAction(new DefaultModuleActionController());
    } 
    
}
