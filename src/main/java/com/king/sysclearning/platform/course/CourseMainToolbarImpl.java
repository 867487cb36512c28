/*
 * Supplies the course main screen's toolbar: the layout to inflate, view injection in init, and
 * the title text. The menu view is hidden and clicks do nothing. init must run before setTitle,
 * because it fills the toolTitle field that setTitle writes to.
 */
package com.king.sysclearning.platform.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.holder.HelperUtil;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.ui.core.CylafenCoreActivityDefiner;
import com.cylafen.kinsun.ui.core.support.CylafenCoreUiToolbarSupport;

public class CourseMainToolbarImpl implements CylafenCoreUiToolbarSupport, View.OnClickListener {
    CourseMainActivity coreDefiner;
    public CourseMainToolbarImpl(CylafenCoreActivityDefiner coreDefiner) {
        // The cast ties this toolbar to CourseMainActivity; given any other activity, construction
        // throws ClassCastException.
        this.coreDefiner = (CourseMainActivity) coreDefiner.getCylafenCoreActivity();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.course_main_activity_toolbar;
    }

    TextView toolTitle ;
    @Onclick
    SimpleDraweeView toolMenu ;
    @Override
    public void init(ViewGroup toolbarView) {
        // Fills toolTitle and toolMenu from the toolbar view, using the youxue R.id class for
        // lookup.
        coreDefiner.iThirdParty().injectView(this, toolbarView, com.king.sysclearning.youxue.R.id.class);
        toolMenu.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Appending an empty string turns any CharSequence into a String for initSetText.
        HelperUtil.initSetText(toolTitle,title+"");
    }

    @Override
    public void onClick(View v) {

    }
}
