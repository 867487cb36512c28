/*
 * Pairs the school-picking screen with its presenter. The view shows lists and supplies the
 * activity and adapters, while the presenter loads an area's schools and filters them by a key.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.app.Activity;

import com.king.sysclearning.platform.person.PersonBaseViewAdapter;
import com.king.sysclearning.platform.person.entity.PersonBase;

import java.util.List;

public interface PersonInfoRoleSchoolContract {

    interface View {
        void setList(List<PersonBase> list);

        Presenter getPresenter();

        Activity getActivity();

        PersonBaseViewAdapter getAdapter(List<PersonBase> list);
    }

    interface Presenter {
        void getDataList(String areavalueid);

        void getSearchList(String key);
    }
}
