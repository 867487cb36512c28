/*
 * Shows an activity-record screen that has only a title and an empty-state text. It sets neither a
 * list nor any data source.
 */
package com.king.sysclearning.platform.person.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.king.sysclearning.platform.person.net.PersonConstant;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarActivity;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.holder.HelperUtil;

public class PersonExtraActionActivity extends YxappBaseBarActivity {
    TextView empty_layout_text;

    @Override
    public int getUserLayoutId() {
        return R.layout.person_main_fragment;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        setTitle("活动记录");
        // HelperUtil fills the empty-state text view; the field is never assigned in this class,
        // so it depends on being bound by the base activity.
        HelperUtil.initSetText(empty_layout_text, "这里空空如野");
    }

    @Override
    public String getModuleName() {
        return PersonConstant.MODULE_NAME;
    }

}
