/*
 * Shows one level of the address picker as a vertical list and forwards the user's pick to
 * PersonInfoAddressActivity. getInstance sets the level and the parent ID. onViewCreated titles
 * the screen by level and asks a lazily created PersonInfoAddressImpl presenter for the data,
 * which comes back through setList. The adapter maps each item class to a holder. onItemClick
 * turns a clicked item into the next level's request, or finishes the selection when the item is a
 * complete address bean.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.king.sysclearning.platform.person.PersonBaseViewAdapter;
import com.king.sysclearning.platform.person.PersonOnItemListener;
import com.king.sysclearning.platform.person.entity.PersonBase;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBackBean;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBean;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseFragment;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.holder.Onclick;

import java.util.HashMap;
import java.util.List;

public class PersonInfoAddressFragment extends YxappBaseFragment implements PersonInfoAddressContract.View, PersonOnItemListener {
    @Onclick
    View ib_personal_center_back;
    RecyclerView lvPersonalCenterContent;
    PersonInfoAddressActivity mAddressActivity;
    private String addressId;

    /**
     * type is the level (0 province, 1 city, 2 district) and addressId is the parent whose
     * children are listed.
     */
    public static PersonInfoAddressFragment getInstance(int type, String addressId) {
        PersonInfoAddressFragment mRequestHomeFragment = new PersonInfoAddressFragment();
        mRequestHomeFragment.type = type;
        mRequestHomeFragment.addressId = addressId;
        return mRequestHomeFragment;
    }

    private int type;
    private PersonInfoAddressContract.Presenter mPresenter;
    private PersonBaseViewAdapter adapter;

    @Override
    public int getUserLayoutId() {
        return R.layout.person_fragment_personal_address;
    }

    @Override
    public void onViewCreated(View contentView) {
        mAddressActivity = (PersonInfoAddressActivity) rootActivity;
        showContentView();
        // Any level other than 0, 1 or 2 leaves the title unchanged.
        switch (type) {
            case 0:
                mAddressActivity.setTitle("选择省份");
                break;
            case 1:
                mAddressActivity.setTitle("选择地市");
                break;
            case 2:
                mAddressActivity.setTitle("选择区县");
                break;
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lvPersonalCenterContent.setLayoutManager(manager);
        getPresenter().getDataList(type, addressId);
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    public void onClick(View view) {
        if (ib_personal_center_back == view) {
            // At the first level there is nothing to pop, so the activity itself is finished;
            // deeper levels pop back one level.
            if (type == 0) {
                getActivity().finish();
                return;
            }
            getActivity().onBackPressed();
        }
    }

    @Override
    public void setList(List<PersonBase> mDatas) {
        lvPersonalCenterContent.setAdapter(getAdapter(mDatas));
    }

    @Override
    public PersonInfoAddressContract.Presenter getPresenter() {
        // The presenter is created on the first request and reused after that.
        if (mPresenter == null) {
            mPresenter = new PersonInfoAddressImpl(this);
        }
        return mPresenter;
    }

    @Override
    public PersonBaseViewAdapter getAdapter(List<PersonBase> list) {
        // Routes PersonInfoRoleAddressBean items to PersonInfoRoleSchoolHolder and
        // PersonInfoRoleAddressBackBean items to PersonInfoAddressHolder; each call builds a new
        // adapter that replaces the field.
        HashMap<Class, Class> holderHashMap = new HashMap<>();
        holderHashMap.put(PersonInfoRoleAddressBean.class, PersonInfoRoleSchoolHolder.class);
        holderHashMap.put(PersonInfoRoleAddressBackBean.class, PersonInfoAddressHolder.class);
        adapter = new PersonBaseViewAdapter(getActivity(), list, holderHashMap);
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(Object data) {
        if (data == null) {
            return;
        }
        if (data instanceof PersonInfoRoleAddressBean) {
            PersonInfoRoleAddressBean bean = (PersonInfoRoleAddressBean) data;
            int openType = 0;
            String addressId = bean.getID();
            // The next level is one above the current one: picking a city on level 1 opens level 2
            // with that city's ID. Any other level leaves openType at 0, which openAddress does
            // not record but still uses to open level 0 with that ID.
            switch (type) {
                case 0:
                    openType = 1;
                    break;
                case 1:
                    openType = 2;
                    break;
                case 2:
                    openType = 3;
                    break;
            }
            // Checks that the fragment is attached to a PersonInfoAddressActivity before casting.
            if (getActivity() != null && getActivity() instanceof PersonInfoAddressActivity) {
                PersonInfoAddressActivity activity = (PersonInfoAddressActivity) getActivity();
                activity.openAddress(openType, addressId, bean.getCodeName());
            }
        } else if (data instanceof PersonInfoRoleAddressBackBean) {
            // A complete address item ends the picker at once through selectLocal.
            PersonInfoRoleAddressBackBean bean = (PersonInfoRoleAddressBackBean) data;
            if (getActivity() != null && getActivity() instanceof PersonInfoAddressActivity) {
                PersonInfoAddressActivity activity = (PersonInfoAddressActivity) getActivity();
                activity.selectLocal(bean);
            }
        }
    }

    @Override
    public void onItemClick(Object data, int childIndex) {

    }

    @Override
    public void onItemLongClick(Object data) {

    }
}
