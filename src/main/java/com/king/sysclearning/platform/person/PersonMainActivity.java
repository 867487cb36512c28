/*
 * Person screen reached through its route path, which shows its content view and places a new
 * PersonMainFragment in the contentId container when fragments are set up. It also sets a page
 * background color taken from the module's resources and plays its own slide animation on finish.
 */
package com.king.sysclearning.platform.person;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarNoFragmentActivity;
import com.ixvolio.syslearning.R;

@Route(path = "/person/PersonMainActivity")
public class PersonMainActivity extends YxappBaseBarNoFragmentActivity implements View.OnClickListener {
    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.person_main_activity;
    }

    @Override
    public void initFragment() {
        showContentView();
        PersonMainFragment personalFragment = new PersonMainFragment();
        switchFragment(personalFragment);
    }

    @Override
    public int getFragmentContentId() {
        return R.id.contentId;
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public int getPageBgColor() {
        // The color is looked up by resource name through the module's resource service.
        return iResource().getColorId("person_page_gray");
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this exit animation replaces the default transition.
        overridePendingTransition(R.anim.person_fromapp_left_out, R.anim.person_fromapp_left_in);
    }
}
