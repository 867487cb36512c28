/*
 * Supplies one shared XyListenModuleService for the "xylisten" module, created on the first
 * getInstance call, and carries a boolean flag, mCurrentModuleIsSDK. The flag lives on that shared
 * instance, defaults to false and reads back whatever was last set.
 */
package com.zalrino.english.youxue.xylisten.logic;

import com.zalrino.english.youxue.support.YouxueBaseExtraService;

public class XyListenModuleService extends YouxueBaseExtraService {
    static XyListenModuleService mXyListenModuleService;
    private boolean mCurrentModuleIsSDK;
    public XyListenModuleService(String moduleName) {
        super(moduleName);
    }

    public static XyListenModuleService getInstance() {
        // Built once; every later call returns the same object.
        if (mXyListenModuleService == null) {
            mXyListenModuleService = new XyListenModuleService("xylisten");
        }
        return mXyListenModuleService;
    }

    public void setCurrentModuleIsSDK(boolean currentModuleIsSDK) {
        mCurrentModuleIsSDK = currentModuleIsSDK;
    }

    public boolean isCurrentModuleIsSDK() {
        return mCurrentModuleIsSDK;
    }
}
