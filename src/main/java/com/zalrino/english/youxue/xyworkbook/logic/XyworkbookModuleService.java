/*
 * Singleton module service registered with its base class under the key "xyworkbook". Its only
 * state is a flag saying whether the current module is the SDK one, and its init and destroy hooks
 * do nothing.
 */
package com.zalrino.english.youxue.xyworkbook.logic;

import com.zalrino.english.youxue.support.YouxueBaseExtraService;

public class XyworkbookModuleService extends YouxueBaseExtraService {

    /**
     * Defaults to false until setCurrentModuleIsSDK is called on the shared instance.
     */
    private boolean mCurrentModuleIsSDK;

    public XyworkbookModuleService() {
        super("xyworkbook");
    }

    static XyworkbookModuleService mXyworkbookModuleService;
    /**
     * Created on the first call and reused for every later one.
     */
    public static XyworkbookModuleService getInstance() {
        if (mXyworkbookModuleService == null) {
            mXyworkbookModuleService = new XyworkbookModuleService();
        }
        return mXyworkbookModuleService;
    }

    @Override
    public void initModuleService() {

    }

    @Override
    public void destroyModuleService() {

    }

    public void setCurrentModuleIsSDK(boolean currentModuleIsSDK) {
        mCurrentModuleIsSDK = currentModuleIsSDK;
    }

    public boolean isCurrentModuleIsSDK() {
        return mCurrentModuleIsSDK;
    }
}
