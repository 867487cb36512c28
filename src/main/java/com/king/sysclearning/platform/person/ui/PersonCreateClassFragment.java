/*
 * Shows a page with one create-class button. A click on that button opens PersonInfoActivity in
 * its create-class web mode and closes the activity hosting this fragment.
 */
package com.king.sysclearning.platform.person.ui;

import android.content.Intent;
import android.view.View;

import com.king.sysclearning.platform.person.net.PersonConstant;
import com.king.sysclearning.platform.person.ui.info.PersonInfoActivity;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseFragment;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.holder.Onclick;

/**
 * Supplies its layout and module name to the base fragment; the only behaviour of its own is the
 * click handler.
 */
public class PersonCreateClassFragment extends YxappBaseFragment {

    /**
     * The Onclick annotation marks this view for click wiring by the framework, which is expected
     * to route clicks to onClick below.
     */
    @Onclick
    View btn_create_class;

    @Override
    public int getUserLayoutId() {
        return R.layout.person_fragment_personal_create_classl;
    }

    @Override
    public void onViewCreated(View contentView) {

    }

    @Override
    public String getModuleName() {
        return PersonConstant.MODULE_NAME;
    }

    public void onClick(View view) {
        if (btn_create_class == view) {
            // The target screen picks its content from the "intType" extra, so this value selects
            // the H5 create-class page.
            Intent intent = new Intent(rootActivity, PersonInfoActivity.class);
            intent.putExtra("intType", PersonInfoActivity.PERSONAL_CREATE_CLASS_H5);
            rootActivity.startActivity(intent);
            // The host activity is finished after the new one starts, so pressing back from the
            // create-class page does not return here.
            getActivity().finish();
        }
    }
}
