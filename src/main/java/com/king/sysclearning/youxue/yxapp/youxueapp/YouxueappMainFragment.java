/*
 * Fragment for the youxueapp module with layout id 0, an empty view hook and an empty click
 * handler. Its source service is the shared YouxueappModuleService singleton.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp;

import android.view.View;

import com.king.sysclearning.youxue.yxapp.support.YxappBaseFragment;
import com.king.sysclearning.youxue.yxapp.youxueapp.logic.YouxueappModuleService;

public class YouxueappMainFragment extends YxappBaseFragment implements View.OnClickListener {

    @Override
    public String getModuleName() {
        return "youxueapp";
    }

    @Override
    public int getUserLayoutId() {
        return 0;
    }

    @Override
    public void onViewCreated(View contentView) {

    }

    @Override
    public YouxueappModuleService getSourceService() {
        return YouxueappModuleService.getInstance();
    }

    @Override
    public void onClick(View v) {

    }

}
