/*
 * Holds the person module's shared service, registered with its base class under the module name
 * "person". It stores and reads the H5 server address through the base class's resource registry
 * under the key H5_IP_ADDRESS. initModuleService registers a new PersonUserEntity as the core
 * user, and iUser returns the module's user cast to PersonUserEntity.
 */
package com.king.sysclearning.platform.person.logic;

import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseExtraService;
import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleManager;

public class PersonModuleService extends YxappBaseExtraService {


    public PersonModuleService() {
        super("person");
    }

    private Object mCurrentUserRole;

    static PersonModuleService mPersonModuleService;
    static public final String H5_IP_ADDRESS="personmoduleservice_h5_ip_address";

    /**
     * The instance is built on the first call, and every later call returns that same object.
     */
    public static PersonModuleService getInstance() {
        if (mPersonModuleService == null)
            mPersonModuleService = new PersonModuleService();
        return mPersonModuleService;
    }

    /**
     * 初始化个人中心模块Ip地址信息
     */
    public void initPersonOtherIpInfo(String H5ipaddress){
        iResource().regeditModuleIpAddress(H5_IP_ADDRESS,H5ipaddress);
    }

    public String getH5IpAddress(){
        return iResource().getModuleIpAddress(H5_IP_ADDRESS);
    }

    @Override
    public void initModuleService() {
        CylafenCoreModuleManager.getModuleManager().
                regeditCoreUser(new PersonUserEntity());
    }

    public void clearPersonInfo(){
        iUser().clearPersonInfo();
    }

    @Override
    public void destroyModuleService() {

    }

    /**
     * 获取当前用户角色
     */
    public Object getCurrentUserRole() {
        return mCurrentUserRole;
    }


    @Override
    public PersonUserEntity iUser() {
        // Throws ClassCastException if the module's user object is anything other than a
        // PersonUserEntity.
        return (PersonUserEntity) moduleService().iUser();
    }
}
