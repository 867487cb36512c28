package com.zalrino.english.youxue.xymainlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistMethodService;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.cylafen.kinsun.core.CylafenCoreOnRouter;
import com.cylafen.kinsun.core.holder.HelperUtil;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.ui.core.CylafenCoreActivityDefiner;
import com.cylafen.kinsun.ui.core.support.CylafenCoreUiToolbarSupport;

public class XymainlistMainToolbarImpl implements CylafenCoreUiToolbarSupport, View.OnClickListener {

    @Onclick
    SimpleDraweeView iv_main_head;
    @Onclick
    TextView title;
    @Onclick
    TextView other;
    @Onclick
    TextView tv_main_copyright;
    TextView toolTitle;
    boolean canSwitch = true;
    XymainlistMainActivity coreDefiner;
    boolean isSdk;

    public XymainlistMainToolbarImpl(CylafenCoreActivityDefiner coreDefiner, boolean isSdk) {
        // The activity behind the definer must be a XymainlistMainActivity, or this cast throws
        // ClassCastException.
        this.coreDefiner = (XymainlistMainActivity) coreDefiner.getCylafenCoreActivity();
        this.isSdk = isSdk;
    }

    @Override
    public int getLayoutResource() {
        return isSdk ? R.layout.xymainlist_main_activity_enter_toolbar_sdk : R.layout.xymainlist_main_activity_enter_toolbar;
    }

    @Override
    public void init(ViewGroup toolbarView) {
        // Fills this object's view fields from toolbarView using the R.id class; they are null
        // before this call.
        coreDefiner.iThirdParty().injectView(this, toolbarView, R.id.class);
    }

    @Override
    public void setTitle(CharSequence integral) {
        HelperUtil.initSetText(title, integral);
    }

    public void setUserImage() {
        XymainlistMethodService.setUserImage(coreDefiner, iv_main_head);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_main_head) {
            goToPerson();
        }
        if (v == tv_main_copyright) {//版权页面
            XymainlistMethodService.createCopyDialog(coreDefiner);

        }
        if (canSwitch) {
            if (v == title) {
                coreDefiner.switchToRead(false);
                // Selected button: white text with the selected background. The other button gets
                // theme-coloured text with the unselected background.
                title.setTextColor(XymainlistModuleService.getInstance().iResource().getColor("xymainlist_theme_white"));
                title.setBackground(XymainlistModuleService.getInstance().iResource().getDrawable("xymainlist_main_activity_toolbar_left_selcet"));
                other.setTextColor(XymainlistModuleService.getInstance().iResource().getColor("xymainlist_colorTheme"));
                other.setBackground(XymainlistModuleService.getInstance().iResource().getDrawable("xymainlist_main_activity_toolbar_right_selcet_un"));
            }
            if (v == other) {
                coreDefiner.switchToConfig(false);
                title.setTextColor(XymainlistModuleService.getInstance().iResource().getColor("xymainlist_colorTheme"));
                title.setBackground(XymainlistModuleService.getInstance().iResource().getDrawable("xymainlist_main_activity_toolbar_left_selcet_un"));
                other.setTextColor(XymainlistModuleService.getInstance().iResource().getColor("xymainlist_theme_white"));
                other.setBackground(XymainlistModuleService.getInstance().iResource().getDrawable("xymainlist_main_activity_toolbar_right_selcet"));
            }
        } else {
            coreDefiner.onRefresh();
        }
    }

    private void goToPerson() {
        coreDefiner.aRouter(new CylafenCoreOnRouter() {
            @Override
            public Postcard onRouter() {
                // Opens the person page with this module's left-in and left-out animations.
                return ARouter.getInstance().build("/person/PersonMainActivity").withTransition(R.anim.xymain_main_activity_left_in, R.anim.xymain_main_activity_left_out);
            }
        });
    }

    //toolbar是否可以切换page
    public void setCanSwitch(boolean cswitch) {
        // Only affects later clicks; the buttons' current colours are left as they are.
        canSwitch = cswitch;

    }
}
