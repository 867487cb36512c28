/*
 * Custom toolbar for the name editing screen: it binds its title and confirm views by injection
 * and forwards a confirm tap to the activity's saveUserInfo.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.holder.HelperUtil;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.ui.core.CylafenCoreActivityDefiner;
import com.cylafen.kinsun.ui.core.support.CylafenCoreUiToolbarSupport;

public class PersonInfoNameToolbar implements CylafenCoreUiToolbarSupport, View.OnClickListener {


	PersonInfoNameActivity coreDefiner;

	public PersonInfoNameToolbar(CylafenCoreActivityDefiner coreDefiner) {
		// The cast assumes this toolbar is only created for a PersonInfoNameActivity; any other
		// activity throws ClassCastException here.
		this.coreDefiner = (PersonInfoNameActivity) coreDefiner.getCylafenCoreActivity();
	}

	@Override
	public int getLayoutResource() {
		return R.layout.person_main_activity_info_name_toolbar;
	}

	@Override
	public void init(ViewGroup toolbarView) {
		coreDefiner.iThirdParty().injectView(this, toolbarView, com.king.sysclearning.youxue.R.id.class);
	}

	@Onclick
	TextView toolConfirm;

	@Override
	public void onClick(View v) {
		// Clicks are matched by view identity, so only the injected confirm view triggers saving.
		if (v == toolConfirm) {
			coreDefiner.saveUserInfo();
		}
	}

	TextView toolTitle;

	@Override
	public void setTitle(CharSequence title) {
		// Prefixing with an empty string turns a null title into the text "null" instead of
		// passing null.
		HelperUtil.initSetText(toolTitle, "" + title);
	}
}
