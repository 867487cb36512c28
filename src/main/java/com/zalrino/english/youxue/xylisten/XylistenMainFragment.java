/*
 * Plugs the portable-listening module into the shared fragment base: it names the module
 * "xylisten", returns layout id 0 and supplies the module service singleton. The view-creation and
 * click callbacks are empty.
 */
package com.zalrino.english.youxue.xylisten;

import android.view.View;

import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.xylisten.logic.XyListenModuleService;

/**
 * 随身听模块 Fragment
 */
public class XylistenMainFragment extends YouxueBaseFragment implements View.OnClickListener {





    @Override
    public String getModuleName() {
        return "xylisten";
    }

    @Override
    public int getUserLayoutId() {
        return 0;
    }

    @Override
    public XyListenModuleService getSourceService() {
        return XyListenModuleService.getInstance();
    }


    @Override
    public void onViewCreated(View contentView) {

    }


    @Override
    public void onClick(View v) {

    }

}
