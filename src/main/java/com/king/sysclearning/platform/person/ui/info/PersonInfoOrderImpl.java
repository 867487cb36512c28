/*
 * Presenter that fetches the current user's orders from the network through PersonActionDo and
 * hands them to the view's setList. On success the JSON body is parsed with the entity type
 * carried by the receiver. On failure the view gets whatever orders are already held.
 */
package com.king.sysclearning.platform.person.ui.info;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.sysclearning.platform.person.entity.PersonOrderEntity;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;

public class PersonInfoOrderImpl implements PersonInfoOrderContract.Presenter {
	private PersonInfoOrderContract.View contractView;
	/**
	 * Results are held here, and each successful load replaces what is
	 * already shown.
	 */
	ArrayList<PersonOrderEntity> orders = new ArrayList<>();

	public PersonInfoOrderImpl(PersonInfoOrderContract.View view) {
		this.contractView = view;
	}

	@Override
	public void getDataList(int type, String addId) {
		new PersonActionDo().setListener(new NetSuccessFailedListener() {
			@Override
			public void onSuccess(AbstractNetRecevier abstractNetRecevier, String s, String s1) {
				if (contractView == null) {
					return;
				}
				ArrayList<PersonOrderEntity> datas = new ArrayList<PersonOrderEntity>();
				synchronized (PersonInfoOrderImpl.class) {
					// The cast assumes the request was made with a TestNetRecevier whose entity
					// supplies the target list type.
					TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
					Gson gson = new GsonBuilder().setPrettyPrinting().create();
					// An empty body leaves datas as an empty list, so the view shows its empty
					// layout.
					if (!"".equals(s1)) {
						datas = gson.fromJson(s1, recevier.getEntity().getType());
					}
				}
				orders.clear();
				orders.addAll(datas);
				// The same orders list instance is passed on every load, so the list the view
				// holds changes when the next load clears and refills it.
				contractView.setList(orders);
			}

			@Override
			public void onFailed(AbstractNetRecevier abstractNetRecevier, String s, String s1) {
				if (contractView == null) {
					return;
				}
				contractView.setList(orders);
			}
		}).doGetOrderListByUserId(false);
	}
}
