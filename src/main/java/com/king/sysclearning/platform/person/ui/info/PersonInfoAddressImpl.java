/*
 * Loads one level of the address hierarchy from bundled JSON assets and gives the view the entries
 * whose parent ID matches the given ID. getDataList picks the asset by level type and reads it
 * whole through convertStreamToString. It then parses the text with Gson into
 * PersonInfoRoleAddressBean items, filters them, and ends by calling the view's setList. The view
 * must supply an Activity, because the assets are opened through its resources.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.platform.person.entity.PersonBase;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PersonInfoAddressImpl implements PersonInfoAddressContract.Presenter {

	private PersonInfoAddressContract.View contractView;

	public PersonInfoAddressImpl(PersonInfoAddressContract.View view) {
		this.contractView = view;
	}

	@Override
	public void getDataList(int type, String addId) {
		// An empty ID returns before setList is called, so the view gets no list at all, not even
		// an empty one.
		if(TextUtils.isEmpty(addId))return;
		String addjson = "";
		switch (type) {
			case 0:
				addjson = "platform/person/address/province.json";
				break;
			case 1:
				addjson = "platform/person/address/city.json";
				break;
			case 2:
				// Level 2 files are split by province: the first two characters of the ID name the
				// file, so ID "440300" reads area/44.json. The ID therefore needs at least two
				// characters here.
				String prov = addId.substring(0, 2);
				addjson = "platform/person/address/area/" + prov + ".json";
				break;
		}
		String addStr = "";
		try {
			InputStream in = contractView.getActivity().getResources().getAssets().open(addjson);
			addStr = convertStreamToString(in);
		} catch (IOException e) {
			// On a read failure addStr stays empty, and Gson returns null for empty input; the
			// null check below then leaves newList empty.
			e.printStackTrace();
		}
		Gson bookGson = new Gson();
		List<PersonInfoRoleAddressBean> addList = bookGson.fromJson(addStr, new TypeToken<List<PersonInfoRoleAddressBean>>() {
		}.getType());
		List<PersonBase> newList = new ArrayList<>();
		if (addList != null && addList.size() > 0) {
			for (int i = 0; i < addList.size(); i++) {
				// Null entries are skipped, and only entries whose parent ID equals addId are
				// kept, in file order.
				if(addList.get(i) == null)continue;//基础数据错误
				if (addId.equals(addList.get(i).getParentID())) {
					newList.add(addList.get(i));
				}
			}
		}
		contractView.setList(newList);
	}


	/**
	 * Reads the stream line by line with the platform default charset and appends a newline after
	 * each line. The stream is closed in every case, and a read error is logged while whatever was
	 * read so far is returned.
	 */
	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
