/*
 * Contract between the address list screen and its loader. The presenter fetches the list for a
 * level and a parent address ID, and the view receives it through setList and builds the adapter
 * that displays it.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.app.Activity;

import com.king.sysclearning.platform.person.PersonBaseViewAdapter;
import com.king.sysclearning.platform.person.entity.PersonBase;

import java.util.List;

public interface PersonInfoAddressContract {
    interface View{
        Activity getActivity();
        void setList(List<PersonBase> mdatas);
        PersonInfoAddressContract.Presenter getPresenter();
        PersonBaseViewAdapter getAdapter(List<PersonBase> list);
    }
    interface Presenter{
        void getDataList(int type,String addressId);
    }
}
