/*
 * A lazily created singleton module service registered with its base class under the name
 * xypointread; its init and destroy hooks do nothing.
 */
package com.zalrino.english.youxue.xypointread.logic;

import com.zalrino.english.youxue.support.YouxueBaseExtraService;

public class XypointreadModuleService extends YouxueBaseExtraService {

    static XypointreadModuleService mPointreadModuleService;

    public XypointreadModuleService() {
        super("xypointread");
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static XypointreadModuleService getInstance() {
        if (mPointreadModuleService == null)
            mPointreadModuleService = new XypointreadModuleService();
        return mPointreadModuleService;
    }

    @Override
    public void initModuleService() {

    }

    @Override
    public void destroyModuleService() {

    }
}
