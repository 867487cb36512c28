/*
 * Links the order list fragment with its presenter: the presenter loads orders and returns them
 * through setList, and the view builds the adapter that displays them.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.app.Activity;

import com.king.sysclearning.platform.person.PersonBaseViewAdapter;
import com.king.sysclearning.platform.person.entity.PersonOrderEntity;

import java.util.List;

public interface PersonInfoOrderContract {
	interface View {
		Activity getActivity();

		PersonBaseViewAdapter getAdapter(List<PersonOrderEntity> data);

		Presenter getPresenter();

		void setList(List<PersonOrderEntity> datas);
	}

	interface Presenter {
		/**
		 * type and addId are part of the signature, but the shown order presenter does not read
		 * them.
		 */
		void getDataList(int type, String addId);
	}
}
