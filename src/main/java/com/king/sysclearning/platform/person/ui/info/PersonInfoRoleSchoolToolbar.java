/*
 * Supplies the toolbar for the school-selection screen. It names the layout to inflate, and init
 * then injects the title view and the right icon button from the inflated toolbar. setTitle writes
 * text into the title, and tapping the right icon asks the owning PersonInfoRoleSchoolActivity for
 * help. init must run before setTitle or a click, because both use the injected views.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.holder.HelperUtil;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.ui.core.CylafenCoreActivityDefiner;
import com.cylafen.kinsun.ui.core.support.CylafenCoreUiToolbarSupport;

public class PersonInfoRoleSchoolToolbar implements CylafenCoreUiToolbarSupport, View.OnClickListener{

    PersonInfoRoleSchoolActivity coreDefiner;
    @Override
    public int getLayoutResource() {
        return R.layout.person_main_activity_info_school_toolbar;
    }

    TextView toolTitle;
    @Onclick
    ImageButton icon_right;

    public PersonInfoRoleSchoolToolbar(CylafenCoreActivityDefiner coreDefiner){
        // The cast throws ClassCastException if the definer's activity is not a
        // PersonInfoRoleSchoolActivity, so this toolbar can only be built for that screen.
        this.coreDefiner = (PersonInfoRoleSchoolActivity)coreDefiner.getCylafenCoreActivity();
    }

    @Override
    public void init(ViewGroup toolbarView) {
        coreDefiner.iThirdParty().injectView(this, toolbarView, com.king.sysclearning.youxue.R.id.class);
    }

    @Override
    public void setTitle(CharSequence title) {
        HelperUtil.initSetText(toolTitle, title+"");
    }

    @Override
    public void onClick(View v) {
        if(v==icon_right){
            coreDefiner.requetHelp();
        }
    }
}
