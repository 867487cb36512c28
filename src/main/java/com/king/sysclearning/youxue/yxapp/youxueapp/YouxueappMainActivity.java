/*
 * Bar activity for the youxueapp module that sets its title, declares layout id 0 and has an empty
 * click handler. On destroy it tears down the shared module service singleton before the base
 * teardown runs.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp;

import android.os.Bundle;
import android.view.View;

import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarActivity;
import com.king.sysclearning.youxue.yxapp.youxueapp.logic.YouxueappModuleService;

public class YouxueappMainActivity extends YxappBaseBarActivity implements View.OnClickListener {

    @Override
    public String getModuleName() {
        return "youxueapp";
    }

    @Override
    public int getUserLayoutId() {
        return 0;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        setTitle("关于Youxueapp");


    }

    @Override
    public YouxueappModuleService getSourceService() {
        return YouxueappModuleService.getInstance();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        // The singleton is destroyed before super.onDestroy, so the base teardown runs after the
        // module service is gone.
        YouxueappModuleService.getInstance().destroyModuleService();
        super.onDestroy();
    }

}
