/*
 * Pairs the personal-info screen with its presenter: the presenter's getInfo fills the view
 * through showView and, for teachers, also calls showTeacher.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.app.Activity;

public interface PersonInfoContract {
	interface View {
		Activity getActivity();

		void showView(String userface, String mTrueName, String telePhone, String schoolName, String teachMaterialName);

		void showTeacher();

		Presenter getPresenter();
	}

	interface Presenter {
		void getInfo();
	}
}
