/*
 * Bar-style activity with an about title and no layout of its own. It exposes the point-read
 * module's service singleton and destroys that service when the activity is destroyed.
 */
package com.zalrino.english.youxue.xypointread;

import android.os.Bundle;
import android.view.View;

import com.zalrino.english.youxue.support.YouxueBaseBarActivity;
import com.zalrino.english.youxue.xypointread.logic.XypointreadModuleService;

public class XypointreadMainActivity extends YouxueBaseBarActivity implements View.OnClickListener {

    @Override
    public String getModuleName() {
        return "xypointread";
    }

    @Override
    public int getUserLayoutId() {
        // 0 means no user layout id is supplied.
        return 0;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        setTitle("关于Xypointread");
    }

    /**
     * Returns the shared singleton, not a per-activity instance.
     */
    @Override
    public XypointreadModuleService getSourceService() {
        return XypointreadModuleService.getInstance();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        // The shared module service is destroyed before the superclass teardown runs.
        XypointreadModuleService.getInstance().destroyModuleService();
        super.onDestroy();
    }

}
