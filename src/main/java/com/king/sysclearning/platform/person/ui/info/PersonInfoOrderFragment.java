/*
 * Fragment that lists the user's orders in a vertical RecyclerView. It creates its presenter
 * lazily and asks it for data once the view exists. When setList is called back, it shows either
 * the list or an empty layout. Item taps arrive through PersonOnItemListener, and address entries
 * are passed on to PersonInfoAddressActivity to open the next level. The back click finishes the
 * activity at the top level and otherwise steps back.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.platform.person.PersonBaseViewAdapter;
import com.king.sysclearning.platform.person.PersonOnItemListener;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBean;
import com.king.sysclearning.platform.person.entity.PersonOrderEntity;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseFragment;
import com.ixvolio.syslearning.R;

import java.util.HashMap;
import java.util.List;

public class PersonInfoOrderFragment extends YxappBaseFragment implements PersonInfoOrderContract.View, PersonOnItemListener, View.OnClickListener {
	private int type;//0省1市2地址
	private String addressId;//当前id
	private PersonInfoOrderContract.Presenter mPresenter;
	PercentRelativeLayout emptyLayout;
	RecyclerView lvPersonalCenterContent;
	private PersonBaseViewAdapter adapter;

	/**
	 * The values live only in fields; nothing is put in the fragment's arguments.
	 */
	public static PersonInfoOrderFragment getInstance(int type, String addressId) {
		PersonInfoOrderFragment cf = new PersonInfoOrderFragment();
		cf.type = type;
		cf.addressId = addressId;
		return cf;
	}


	@Override
	public int getUserLayoutId() {
		return R.layout.person_fragment_personal_orderl;
	}

	@Override
	public String getModuleName() {
		return "person";
	}


	@Override
	public void onViewCreated(android.view.View contentView) {
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		lvPersonalCenterContent.setLayoutManager(manager);
		// The layout manager must be set before data arrives, because setList only attaches the
		// adapter.
		getPresenter().getDataList(type, addressId);
	}

	@Override
	public void onClick(android.view.View view) {
		if (type == 0) {
			getActivity().finish();
		} else {
			getActivity().onBackPressed();
		}
	}

	@Override
	public void setList(List<PersonOrderEntity> mDatas) {
		showContentView();
		// A null or empty list hides the RecyclerView and shows the empty layout.
		if (mDatas == null || mDatas.isEmpty()) {
			emptyLayout.setVisibility(android.view.View.VISIBLE);
			lvPersonalCenterContent.setVisibility(android.view.View.GONE);
		} else {
			lvPersonalCenterContent.setAdapter(getAdapter(mDatas));
		}
	}

	@Override
	public PersonInfoOrderContract.Presenter getPresenter() {
		if (mPresenter == null) {
			mPresenter = new PersonInfoOrderImpl(this);
		}
		return mPresenter;
	}

	@Override
	public PersonBaseViewAdapter getAdapter(List<PersonOrderEntity> list) {
		// Maps the entity class to its holder class, so PersonBaseViewAdapter builds a
		// PersonInfoOrderHolder for each PersonOrderEntity; a new adapter is made on every call.
		HashMap<Class, Class> holderHashMap = new HashMap<>();
		holderHashMap.put(PersonOrderEntity.class, PersonInfoOrderHolder.class);
		adapter = new PersonBaseViewAdapter(getActivity(), list, holderHashMap);
		adapter.setItemClickListener(this);
		return adapter;
	}

	@Override
	public void onItemClick(Object data, int pos) {

	}

	@Override
	public void onItemClick(Object data) {
		if (data != null && data instanceof PersonInfoRoleAddressBean) {
			PersonInfoRoleAddressBean bean = (PersonInfoRoleAddressBean) data;
			int openType = 0;
			String addressId = bean.getID();
			// The next level is one above the current one: type 0 opens 1, type 1 opens 2 and type
			// 2 opens 3. Any other type leaves openType at 0.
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
			if (getActivity() != null && getActivity() instanceof PersonInfoAddressActivity) {
				PersonInfoAddressActivity activity = (PersonInfoAddressActivity) getActivity();
				activity.openAddress(openType, addressId, bean.getCodeName());
			}
		}
	}

	@Override
	public void onItemLongClick(Object data) {

	}
}
