/*
 * Serves as the pay module service, registered under the name "pay", and stores two server
 * addresses through iResource(). Each address is keyed by its own constant and is written by the
 * init methods and read by the get methods. getInstance creates the instance on the first call and
 * returns it afterwards. The lifecycle hooks do nothing.
 */
package com.zalrino.english.tempay.pay.logic;

import com.zalrino.english.tempay.support.TempayBaseExtraService;

/**
 * <p>
 * 说明:支付话模块服务
 * </P>
 */
public class PayModuleService extends TempayBaseExtraService {


    static PayModuleService mPayModuleService;

    public static PayModuleService getInstance() {
        if (mPayModuleService == null) {
            mPayModuleService = new PayModuleService();
        }
        return mPayModuleService;
    }

    public PayModuleService() {
        super("pay");
    }

    /**
     * 激活模块
     */
    public static final String ACTIVATE_IP_ADDRESS = "paymoduleservice_activate_ip_address";

    /**
     * 获取激活IP信息
     *
     * @return
     */
    public String getActivateIpInfo() {
        // Returns whatever initActivateIpInfo registered under ACTIVATE_IP_ADDRESS, so
        // initActivateIpInfo has to be called first.
        return iResource().getModuleIpAddress(ACTIVATE_IP_ADDRESS);
    }

    /**
     * 设置激活IP地址
     *
     * @param activate_ip_address
     */
    public void initActivateIpInfo(String activate_ip_address) {
        iResource().regeditModuleIpAddress(ACTIVATE_IP_ADDRESS, activate_ip_address);
    }


    /**
     * H5 模块
     */
    public static final String H5_IP_ADDRESS = "paymoduleservice_h5_ip_address";

    /**
     * 获取H5模块 IP信息
     *
     * @return
     */
    public String getH5IpInfo() {
        // Reads the value that initH5IpInfo stored under H5_IP_ADDRESS.
        return iResource().getModuleIpAddress(H5_IP_ADDRESS);
    }

    /**
     * 设置H5模块 地址
     *
     * @param activate_ip_address
     */
    public void initH5IpInfo(String activate_ip_address) {
        iResource().regeditModuleIpAddress(H5_IP_ADDRESS, activate_ip_address);
    }

    @Override
    public void initModuleService() {

    }

    @Override
    public void destroyModuleService() {

    }
}
