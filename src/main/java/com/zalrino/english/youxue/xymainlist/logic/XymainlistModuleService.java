/*
 * Shared service for the main list: a lazily created singleton that keeps main-list settings
 * through the base service's storage and resource interfaces and starts the four feature services
 * it links to. The position and index getters and setters persist integers as text under fixed
 * preference keys. XymainlistModuleInfoProcessor reads those same keys when routing.
 * getModuleStorageById lets the unzip thread place a module's files in the storage of the feature
 * service named by the module's code name.
 */
package com.zalrino.english.youxue.xymainlist.logic;

import android.text.TextUtils;

import com.zalrino.english.youxue.support.YouxueBaseExtraService;
import com.zalrino.english.youxue.support.activation.PayDownloadKeyInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.zalrino.english.youxue.xylisten.logic.XyListenModuleService;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;
import com.zalrino.english.youxue.xypointread.logic.XypointreadModuleService;
import com.zalrino.english.youxue.xyworkbook.logic.XyworkbookModuleService;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.ui.core.CylafenCoreApplication;
import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleService;

public class XymainlistModuleService extends YouxueBaseExtraService
{
    static XymainlistModuleService mXymainModuleService;
    private static final String TAG = "Xymainlist";
    private boolean mCurrentModuleIsSDK;

    public XymainlistModuleService()
    {
        super("xymainlist");
    }

    /**
     * Created on the first call and returned unchanged on every later call.
     */
    public static XymainlistModuleService getInstance()
    {
        if(mXymainModuleService==null){
            mXymainModuleService = new XymainlistModuleService();
        }
        return mXymainModuleService;
    }

    public void  initXymainlistBookVisionDesc(String desc){
        // Stores a fixed prefix, one space and desc as a single global parameter under
        // bookVisionDesc.
        iStorage().setGlobalParam("bookVisionDesc", "义务教育教科书" + " " + desc);
    }

    /**
     * description: 激活地址
     */
    public static final String ACTIVATE_IP_ADDRESS = "mainlistmoduleservice_activate_ip_address";
    /**
     * Reads the address registered by initActivateIpInfo under ACTIVATE_IP_ADDRESS. It is kept
     * apart from the module's default address that initModuleService hands on.
     */
    public String getActivateIpInfo()
    {
        return iResource().getModuleIpAddress(ACTIVATE_IP_ADDRESS);
    }
    public void initActivateIpInfo(String ip)
    {
        iResource().regeditModuleIpAddress(ACTIVATE_IP_ADDRESS,ip);
    }
    private PayDownloadKeyInfo info;
    /**
     * Keeps the whole key info but forwards only its PchKey to the digital-book interface. A null
     * info throws NullPointerException.
     */
    public void  writeDownloadKey(PayDownloadKeyInfo info){
        this.info=info;
        iDigitalBooks().setDigitalBookSecretKey(info.PchKey);
    }

    /**
     *description: 根据模块信息取得对应模块的存储接口
     * param [moduleInfo 模块信息]
     * @return com.cylafen.kinsun.core.CylafenCoreStorageSpace
     */
    public CylafenCoreStorageSpace getModuleStorageById(XymainlistModuleInfo moduleInfo)
    {
        // Falls back to this module's own storage when the code name is null or no service is
        // registered under the code name.
        CylafenCoreStorageSpace iStorage = iStorage();
        if(moduleInfo.getModularCodeName()!=null){
            // The code name is the one processModuleDatas sets, for example xylisten for IDs 19,
            // 58 and 66.
            CylafenCoreModuleService cylafenCoreModuleService = CylafenCoreApplication.getInstance().getCoreModuleManager().findCoreModuleService(moduleInfo.getModularCodeName());
            if(cylafenCoreModuleService!=null)
            {
                iStorage =cylafenCoreModuleService.iStorage();
            }
        }
        return iStorage;
    }

    @Override
    public void initModuleService()
    {
        // Each of the four feature services first receives this module's default address and is
        // then initialised, one service after another in this order.
        XypointreadModuleService.getInstance().initModuleIpAddress(iResource().getModuleIpAddress());
        XypointreadModuleService.getInstance().initModuleService();

        XyFunnydubModuleService.getInstance().initModuleIpAddress(iResource().getModuleIpAddress());
        XyFunnydubModuleService.getInstance().initModuleService();

        XyListenModuleService.getInstance().initModuleIpAddress(iResource().getModuleIpAddress());
        XyListenModuleService.getInstance().initModuleService();

        XyworkbookModuleService.getInstance().initModuleIpAddress(iResource().getModuleIpAddress());
        XyworkbookModuleService.getInstance().initModuleService();
    }

    @Override
    public void destroyModuleService()
    {
        super.destroyModuleService();
    }

    public void setCurrentModuleIsSDK(boolean currentModuleIsSDK)
    {
        // Only the listen and workbook services receive the flag; the point-read and dubbing
        // services are not updated.
        mCurrentModuleIsSDK = currentModuleIsSDK;
        XyListenModuleService.getInstance().setCurrentModuleIsSDK(mCurrentModuleIsSDK);
        XyworkbookModuleService.getInstance().setCurrentModuleIsSDK(mCurrentModuleIsSDK);
    }
    public int getCurrentReadPagePosition(){
        // Missing or empty values give 0. A stored value that is not a decimal integer makes
        // parseInt throw NumberFormatException.
        String position = iStorage().sharePreGet("CurrPagePosition");
        if(!TextUtils.isEmpty(position)){
            return Integer.parseInt(position);
        }
        return 0;
    }
    public void setCurrentReadPagePosition(int position){
        // Saved as decimal text, so 12 becomes "12", which the getter parses back.
        iStorage().sharePreSave("CurrPagePosition",position+"");
    }

    public int getCurrentStairIndex(){
        // Same key moudleCase reads for initStairIndex, so the setter below changes the index
        // passed to the listen pages.
        String currentStairIndex = iStorage().sharePreGet("currStairIndex");
        if(!TextUtils.isEmpty(currentStairIndex)){
            return Integer.parseInt(currentStairIndex);
        }
        return 0;
    }

    public void setCurrentStairIndex(int currentStairIndex){
        iStorage().sharePreSave("currStairIndex", currentStairIndex+"");
    }

    public int getCurrentSecondaryIndex(){
        // Same key moudleCase reads for initSecondaryIndex; unset or empty gives 0.
        String currentSecondaryIndex = iStorage().sharePreGet("currSecondaryIndex");
        if(!TextUtils.isEmpty(currentSecondaryIndex)){
            return Integer.parseInt(currentSecondaryIndex);
        }
        return 0;
    }

    public void setCurrentSecondaryIndex(int currentSecondaryIndex){
        iStorage().sharePreSave("currSecondaryIndex", currentSecondaryIndex+"");
    }
}
