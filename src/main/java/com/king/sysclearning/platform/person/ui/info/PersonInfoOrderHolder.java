/*
 * Row holder for one order. setData fills in name, order number, creation time, validity range,
 * price and an icon chosen by source type, and a tap on the row reports the bound data to the
 * listener. The date helpers accept either a "/Date(ms+zone)/" style string or a
 * "yyyy-MM-ddTHH:mm:ss" string and format it for display.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.sysclearning.platform.person.PersonBaseViewHolderItem;
import com.king.sysclearning.platform.person.PersonOnItemListener;
import com.king.sysclearning.platform.person.entity.PersonOrderEntity;
import com.king.sysclearning.youxue.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PersonInfoOrderHolder<T> extends PersonBaseViewHolderItem<T> implements android.view.View.OnClickListener {

	ImageView icon;
	TextView tvName;
	TextView tvOrderid;
	TextView tvCreate;
	TextView tvTime;
	TextView tvMoney;
	View driverLine;

	private SpannableString spannableString;

	public PersonInfoOrderHolder(ViewGroup parent, int layoutId) {
		// Views are bound by ID from the module's R.id, while build inflates the layout from the
		// app's R.layout.
		super(parent, R.id.class, layoutId);
		itemView.setOnClickListener(this);
	}

	public static PersonBaseViewHolderItem build(Context ct, ViewGroup parent) {
		PersonInfoOrderHolder viewHolder = new PersonInfoOrderHolder<>(parent, com.ixvolio.syslearning.R.layout.person_item_personal_order);
		return viewHolder;
	}

	private PersonOnItemListener listener;
	private T data;

	@Override
	public PersonBaseViewHolderItem setData(T t) {
		this.data = t;
		// Only PersonOrderEntity data is drawn; data of other types is stored for click reporting
		// but leaves the views unchanged.
		if (data != null && data instanceof PersonOrderEntity) {
			PersonOrderEntity orderBean = (PersonOrderEntity) data;
			tvName.setText("" + orderBean.getTeachingNaterialName());
			tvOrderid.setText("订单编号:" + orderBean.getOrderID());
			tvCreate.setText(getTime(orderBean.getCreateDate()));
			tvTime.setText("有效期: " + getTimeMonth(orderBean.getStartDate()) + "-" + getTimeMonth(orderBean.getEndDate()));
			tvMoney.setText("价格: " + orderBean.getTotalMoney() + "元");
			// Source type "301" gets the listening icon; every other value, including null, gets
			// the reading icon.
			if("301".equals(orderBean.getSourceType())){//听说
				icon.setImageResource(com.ixvolio.syslearning.R.mipmap.person_icon_personal_listener);
			}else{
				icon.setImageResource(com.ixvolio.syslearning.R.mipmap.person_icon_personal_read);
			}
		}
		return this;
	}

	@Override
	public PersonBaseViewHolderItem setItemListener(PersonOnItemListener onItemListener) {
		this.listener = onItemListener;
		return this;
	}

	@Override
	public void onClick(android.view.View v) {
		if (listener != null) {
			// Reports the data last bound by setData, so a recycled row reports its current item.
			listener.onItemClick(data);
		}
	}

	public String getTime(String dataStr) {
		String time = "";
		if (TextUtils.isEmpty(dataStr)) {
			return time;
		}
		// Strips the wrapper and a trailing four-digit zone offset, so
		// "/Date(1500000000000+0800)/" becomes "1500000000000" and is parsed as epoch
		// milliseconds. The offset is dropped, and formatting uses the device's default time zone.
		String data = dataStr.replace("/Date(", "").replace(")/", "").replaceAll("^(-?\\d+)[+-]\\d{4}$", "$1");
		Date date = null;
		try {
			date = new Date(Long.parseLong(data));
		} catch (Exception e) {
			try {
				// Text that is not a number is tried as a local date-time such as
				// "2017-07-14T10:00:00"; parse ignores anything after the seconds.
				date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(data);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}
		// Output has minute precision, for example 2017/07/14 10:00.
		SimpleDateFormat formatsss = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		time = formatsss.format(date);
		return time;
	}

	public String getTimeMonth(String dataStr) {
		StringBuilder time = new StringBuilder();
		if (TextUtils.isEmpty(dataStr)) {
			return time.toString();
		}
		String data = dataStr.replace("/Date(", "").replace(")/", "").replaceAll("^(-?\\d+)[+-]\\d{4}$", "$1");
		Date date = null;
		try {
			date = new Date(Long.parseLong(data));
		} catch (Exception e) {
			try {
				date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(data);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}
		// Uses the same parsing as getTime but keeps only the day, for example 2017.07.14; setData
		// joins two of these with a dash to show the validity range.
		SimpleDateFormat formatsss = new SimpleDateFormat("yyyy.MM.dd");
		time.append(formatsss.format(date));
		data = time.toString();
		return data;
	}

	/**
	 * 半年后
	 */
	private String get6TimeMonth(String dataStr, String endDate) {
		StringBuilder time = new StringBuilder();
		if (TextUtils.isEmpty(dataStr)) {
			return time.toString();
		}
		String data = dataStr.replace("/Date(", "").replace(")/", "").replaceAll("^(-?\\d+)[+-]\\d{4}$", "$1");
		Date date = null;
		try {
			date = new Date(Long.parseLong(data));
		} catch (Exception e) {
			try {
				date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(data);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}

		// Adds six calendar months, and a day missing in the target month is clamped, so 31 August
		// becomes 28 or 29 February.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MONTH,6);
		date = calendar.getTime();

		SimpleDateFormat formatsss = new SimpleDateFormat("yyyy.MM.dd");
		time.append(formatsss.format(date));
		data = time.toString();
		return data;
	}
}
