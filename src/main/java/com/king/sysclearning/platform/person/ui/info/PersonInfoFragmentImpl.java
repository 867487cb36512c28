/*
 * Reads the current user from PersonModuleService and pushes their photo, name, phone and school
 * to the view, together with a fixed course label.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.text.TextUtils;

import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;

public class PersonInfoFragmentImpl implements PersonInfoContract.Presenter {
	private PersonInfoContract.View contractView;

	public PersonInfoFragmentImpl(PersonInfoContract.View view) {
		this.contractView = view;
	}

	@Override
	public void getInfo() {
		PersonUserEntity mUser = PersonModuleService.getInstance().iUser();
		// A user without an ID gets nothing shown.
		if (PersonModuleService.getInstance().moduleService().isEmpty(mUser.getUserID())) {
			return;
		}

		mUser.getUserID();
		String userFace = mUser.getUserImage();
		String trueName = mUser.getTrueName();
		String telePhone = mUser.getTelePhone();
		String schoolName = mUser.getSchoolName();
		String course = "英语";
		// A blank real name is replaced by a placeholder text before display.
		if (TextUtils.isEmpty(trueName)) {
			trueName = "暂未填写";
		}
		// Teachers get showTeacher first and then the same showView call as other users.
		if(mUser.getCurrentUserRole() == PersonUserEntity.UserRole.Teacher){
			contractView.showTeacher();
		}
		if (contractView == null) return;
		contractView.showView(userFace, trueName, telePhone, schoolName, course);
	}
}
