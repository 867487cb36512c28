/*
 * Fragment registered under the module name "course". It reports layout id 0, and its view-created
 * and click callbacks have no body.
 */
package com.king.sysclearning.platform.course;

import android.view.View;

import com.king.sysclearning.youxue.yxapp.support.YxappBaseFragment;

public class CourseMainFragment extends YxappBaseFragment implements View.OnClickListener {

	@Override
	public String getModuleName() {
		return "course";
	}

	@Override
	public int getUserLayoutId() {
		return 0;
	}

	@Override
	public void onViewCreated(View contentView) {

	}

	@Override
	public void onClick(View v) {

	}
}
