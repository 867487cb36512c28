/*
 * Holds one app-wide point-read settings object, built lazily with default values and with the two
 * repeat-range marker icons decoded from resources. Each setter first calls getConfig, so it never
 * writes to a null config, and clearConfig makes the next getConfig rebuild the defaults. The
 * repeat range is a list of page/index points in reading order. setFuDuPositon adds to, reorders
 * or trims that list, and clearFuDuPosition empties it.
 */
package com.zalrino.english.youxue.xypointread.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xypointread.entity.XypointreadModeConfig;
import com.zalrino.english.youxue.xypointread.entity.XypointreadRepeatPoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 入口控制
 * 
 */
public class XypointreadManager {

	private Context context;
	private XypointreadModeConfig dianDuModeConfig;

	private static XypointreadManager instance;

	public static final String DIANDU_MODE = "DIANDU_MODE";
	public static final String DIANDU_SPEED = "DIANDU_SPEED";
	public static final String DIANDU_TRANSLATE = "DIANDU_TRANSLATE";

	/**
	 * Mode values stored in the config. MODE_DJ to MODE_ZC are set by the four mode buttons in
	 * XypointreadModes, and MODE_NONE means no mode is chosen.
	 */
	public static final int MODE_NONE = 0;
	public static final int MODE_DJ = 1;
	public static final int MODE_DY = 2;
	public static final int MODE_FD = 3;
	public static final int MODE_ZC = 4;
	public static final int MODE_BS = 5;
	/**
	 * The seek bar in XypointreadModes snaps to exactly these three speeds, and initControler
	 * compares the stored speed against them with ==.
	 */
	public static final float SPEED_MIN = 0.8f;
	public static final float SPEED_NORMAL = 1.0f;
	public static final float SPEED_MAX = 1.2f;

	private XypointreadManager(Context context) {
		// Keeping the application context means the singleton does not hold on to the calling
		// activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized XypointreadManager getInstance(Context context) {
		if (instance == null) {
			instance = new XypointreadManager(context.getApplicationContext());
		}
		return instance;
	}

	public XypointreadModeConfig getConfig() {
		// Built once; later calls return the same object until clearConfig runs, so a caller that
		// keeps a reference keeps writing to that object.
		if (dianDuModeConfig == null) {
			dianDuModeConfig = new XypointreadModeConfig();
			dianDuModeConfig.setMode(0);
			dianDuModeConfig.setSpeed(1.0f);
			dianDuModeConfig.setTranslate(false);
			dianDuModeConfig.setShowArea(false);
			setStartBitmap(R.drawable.xypointread_icon_fudu_start_position, dianDuModeConfig);
			setEndBitmap(R.drawable.xypointread_icon_fudu_end_position, dianDuModeConfig);
		}

		return dianDuModeConfig;
	}

	/**
	 * Dropping the object also drops the repeat range and the decoded icons, and the next
	 * getConfig starts again from the defaults.
	 */
	public void clearConfig(){
		dianDuModeConfig = null;
	}
	
	private void setStartBitmap(int resId, XypointreadModeConfig modeConfig) {
		InputStream is;
		try {
			is = context.getResources().openRawResource(resId);
			Bitmap startIcon = BitmapFactory.decodeStream(is, null, null);
			modeConfig.setStartIcon(startIcon);
			// The icon is stored before close, so an IOException from close is only printed and
			// the icon stays set.
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void setEndBitmap(int resId, XypointreadModeConfig modeConfig) {
		InputStream is;
		try {
			is = context.getResources().openRawResource(resId);
			Bitmap startIcon = BitmapFactory.decodeStream(is, null, null);
			modeConfig.setEndIcon(startIcon);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void setMode(int mode) {
		// Called only to make sure the config exists, so the next line never sees null.
		getConfig();
		dianDuModeConfig.setMode(mode);
	}

	public void setSpeed(float speed) {
		getConfig();
		dianDuModeConfig.setSpeed(speed);
	}

	public void setTranslate(boolean isOpen) {
		getConfig();
		dianDuModeConfig.setTranslate(isOpen);
	}

	public void setShowArea(boolean isShow) {
		getConfig();
		dianDuModeConfig.setShowArea(isShow);
	}

	/**
	 * @param mPage
	 *            页数
	 * @param mIndex
	 *            页数内点数
	 */
	public void setFuDuPositon(int mPage, int mIndex) {
		getConfig();
		// Cleared on every call, even when the tapped point changes nothing.
		dianDuModeConfig.setFuduFlag(false);
		// First tap ever: the list is created with the tapped point as the start.
		if (dianDuModeConfig.getFuDuRange() == null) {
			dianDuModeConfig.setFuDuRange(new ArrayList<XypointreadRepeatPoint>());
			dianDuModeConfig.getFuDuRange().add(new XypointreadRepeatPoint(mPage, mIndex));
			return;
		}

		// After clearFuDuPosition the list is empty but not null, and the tapped point becomes the
		// new start.
		if (dianDuModeConfig.getFuDuRange().size() == 0) {
			dianDuModeConfig.getFuDuRange().add(new XypointreadRepeatPoint(mPage, mIndex));
			return;
		}

		// 已设置起始点情况下
		if (dianDuModeConfig.getFuDuRange().size() == 1) {
			// 筛选排序
			XypointreadRepeatPoint oldFuduPoint = dianDuModeConfig.getFuDuRange().get(0);
			// 页数小 起始位置+1
			if (mPage < oldFuduPoint.getPage()) {
				// Example: with start (3,5), tapping (2,9) puts the earlier page in front, giving
				// [(2,9),(3,5)].
				dianDuModeConfig.getFuDuRange().add(0, new XypointreadRepeatPoint(mPage, mIndex));
			} else if (mPage == oldFuduPoint.getPage()) {// 页数相同的情况下比较点数位置
				// 点数小 为起始点替换原起始点
				if (mIndex < oldFuduPoint.getIndex()) {
					dianDuModeConfig.getFuDuRange().add(0, new XypointreadRepeatPoint(mPage, mIndex));
				} else if (mIndex > oldFuduPoint.getIndex()) {
					// Same page with a later index is appended as the end point; an identical
					// point falls through and is ignored.
					dianDuModeConfig.getFuDuRange().add(new XypointreadRepeatPoint(mPage, mIndex));
				} else {
					// 点数和页数都一样的情况时 不做操作
				}
			} else {
				// 页数较大 结束点+1
				dianDuModeConfig.getFuDuRange().add(new XypointreadRepeatPoint(mPage, mIndex));
			}
			return;
		}
		// 已设置起始点和结束点
		if (dianDuModeConfig.getFuDuRange().size() == 2) {
			// With both ends set, tapping a point equal to either end removes it and leaves the
			// other to be ordered against the next tap; any other point is ignored.
			int index = dianDuModeConfig.getFuDuRange().indexOf(new XypointreadRepeatPoint(mPage, mIndex));
			if (index >= 0) {
				dianDuModeConfig.getFuDuRange().remove(index);
			}
		}

	}

	public void clearFuDuPosition() {
		getConfig();
		// The list stays null until the first setFuDuPositon, so clearing is skipped in that case.
		if (dianDuModeConfig.getFuDuRange() != null) {
			dianDuModeConfig.getFuDuRange().clear();
		}
	}

}
