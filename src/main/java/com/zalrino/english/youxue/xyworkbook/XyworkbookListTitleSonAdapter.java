/*
 * Lists the tertiary items of one page with a sound icon, and keeps the playing highlight in step
 * with playback through EventBus. A tap posts an XyworkbookSonItemEventMsg carrying the current
 * page and the row position. An incoming XyworkbookSonItemFromAcEventMsg clears isplay on every
 * tertiary of the parent adapter's pages, marks the reported item, and refreshes the parent
 * adapter.
 */
package com.zalrino.english.youxue.xyworkbook;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookEPage;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookETertiary;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookSonItemEventMsg;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookSonItemFromAcEventMsg;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookViewHolder;
import com.cylafen.kinsun.core.holder.HelperUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XyworkbookListTitleSonAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Index into ePages of the page these rows belong to. It is set by setDetailLocation and
	 * overwritten by every incoming event.
	 */
	private int page ;
	private List<XyworkbookETertiary> eTertiaries;
	XyworkbookParentAdapter workBookParentAdapter;
	private List<XyworkbookEPage> ePages;
	private int currLocation;
	private LayoutInflater inflater;

	public XyworkbookListTitleSonAdapter(Context context, XyworkbookParentAdapter workBookParentAdapter, List<XyworkbookETertiary> eTertiaries, List<XyworkbookEPage> ePages) {
		// Registration happens in the constructor, so every instance receives every event from the
		// activity, not just events for its own page.
		EventBus.getDefault().register(this);
		this.context = context;
		this.eTertiaries = eTertiaries;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.workBookParentAdapter = workBookParentAdapter;
		this.ePages = ePages;
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(XyworkbookSonItemFromAcEventMsg event) {
		// Example: curpage 1, curTer 2 and curTag 1 clear all flags and then set isplay on
		// tertiary 2 of page 1. With curTag 2, every item stays cleared.
		page = event.curpage;
		currLocation = event.curTer;
		getAndResetUIPalyItem();
		// The lookup uses the ePages list given to the constructor, while the reset walks the
		// parent adapter's list.
		XyworkbookETertiary eTertiary = ePages.get(page).getTertiaries().get(currLocation);
		eTertiary.isplay = (event.curTag != 2) ? true : false;
		workBookParentAdapter.notifyDataSetChanged();
	}
	public void setData(List<XyworkbookETertiary> eTertiaries){
		this.eTertiaries = eTertiaries;
	}
	
	public void setDetailLocation(int cpage){
		page = cpage;
	}

	@Override
	public int getCount() {
		return eTertiaries.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.xyworkbook_act_adapter_item_son, parent, false);
		}
		XyworkbookETertiary eTertiary = eTertiaries.get(position);
		final TextView sontitle = XyworkbookViewHolder.findViewById(convertView, R.id.tv_son_content);
		ImageView imageView = XyworkbookViewHolder.findViewById(convertView, R.id.sound);
		HelperUtil.initSetText(sontitle, eTertiary.getTitle());
		final RelativeLayout clickItem = XyworkbookViewHolder.findViewById(convertView, R.id.layout_son);

		// Both branches clear the background. A playing row gets the highlight colour and a
		// looping animation; any other row gets grey text and the default sound image.
		if (eTertiary.isplay) {
			imageView.setBackgroundResource(0);
			sontitle.setTextColor(Color.parseColor("#1C9EEA"));
			imageView.setImageResource(R.drawable.xyworkbook_anim);
			// The cast requires xyworkbook_anim to be an animation-list drawable.
			AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
			animationDrawable.setOneShot(false);
			animationDrawable.start();
		} else {
			imageView.setBackgroundResource(0);
			sontitle.setTextColor(Color.parseColor("#6B6D6E"));
			imageView.setImageResource(R.drawable.xyworkbook_sound_default);
		}
		clickItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// page is read at tap time, and the row position serves as the tertiary index.
				XyworkbookSonItemEventMsg event = new XyworkbookSonItemEventMsg(page, position);
				EventBus.getDefault().post(event);
			}
		});
		return convertView;
	}  
	
	/**
	 * Only clears the flags. The caller redraws afterwards through the parent adapter.
	 */
	protected void getAndResetUIPalyItem() {
		List<XyworkbookEPage> ePages = workBookParentAdapter.getEPages();

		for (int i = 0; i <ePages.size(); i++) {
			XyworkbookEPage ePage = ePages.get(i);
			List<XyworkbookETertiary> eTertiaries = ePage.getTertiaries();
			for (int j = 0; j < eTertiaries.size(); j++) {
				XyworkbookETertiary eTertiary = eTertiaries.get(j);
				if (eTertiary.isplay) {
					eTertiary.isplay = false;
				}
			}
		}
	}
}
