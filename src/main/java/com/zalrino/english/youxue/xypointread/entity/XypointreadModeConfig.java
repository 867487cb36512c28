/*
 * Holds point-read playback settings: mode, speed, translation and area flags, a list of repeat
 * points with its flag, and start and end icon bitmaps. The four-argument constructor and
 * setFuDuRange copy the passed list, so later edits by the caller do not reach this object.
 * getFuDuRange returns the live list.
 */
package com.zalrino.english.youxue.xypointread.entity;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class XypointreadModeConfig {
	private int mode;
	private float speed;
	private boolean translate;
	private boolean showArea;
	private List<XypointreadRepeatPoint> fuDuRange=new ArrayList<XypointreadRepeatPoint>();
	private boolean fuduFlag=false;
	private Bitmap startIcon;
	private Bitmap endIcon;

	public XypointreadModeConfig() {
		super();
		// Defaults are mode 0, speed 1, both flags off and an empty list. showArea stays false
		// from the field default.
		mode=0;
		speed=1;
		translate=false;
		fuduFlag=false;
		fuDuRange=new ArrayList<XypointreadRepeatPoint>();
	}
	/**
	 * Copying the list means a null fuDuRange throws NullPointerException. fuduFlag and showArea
	 * keep their false defaults.
	 */
	public XypointreadModeConfig(int mode, float speed, boolean translate, List<XypointreadRepeatPoint> fuDuRange) {
		super();
		this.mode = mode;
		this.speed = speed;
		this.translate = translate;
		this.fuDuRange =  new ArrayList<XypointreadRepeatPoint>(fuDuRange);
	}
	public int getMode() {
		return mode;
	}
	public void setMode(int mode) {
		this.mode = mode;
	}
	public float getSpeed() {
		return speed;
	}
	public void setSpeed(float speed) {
		this.speed = speed;
	}
	public boolean isTranslate() {
		return translate;
	}
	public void setTranslate(boolean translate) {
		this.translate = translate;
	}
	public boolean isShowArea() {
		return showArea;
	}
	public void setShowArea(boolean showArea) {
		this.showArea = showArea;
	}
	public List<XypointreadRepeatPoint> getFuDuRange() {
		return fuDuRange;
	}
	public void setFuDuRange(List<XypointreadRepeatPoint> fuDuRange) {
		// Stores a copy; a null argument throws, as in the constructor.
		this.fuDuRange = new ArrayList<XypointreadRepeatPoint>(fuDuRange);
	}

	public Bitmap getStartIcon() {
		return startIcon;
	}

	public void setStartIcon(Bitmap startIcon) {
		this.startIcon = startIcon;
	}

	public Bitmap getEndIcon() {
		return endIcon;
	}

	public void setEndIcon(Bitmap endIcon) {
		this.endIcon = endIcon;
	}

	public boolean isFuduFlag() {
		return fuduFlag;
	}

	public void setFuduFlag(boolean fuduFlag) {
		this.fuduFlag = fuduFlag;
	}

	@Override
	public String toString() {
		return "XypointreadModeConfig{" +
				"mode=" + mode +
				", speed=" + speed +
				", translate=" + translate +
				", showArea=" + showArea +
				", fuDuRange=" + fuDuRange +
				", fuduFlag=" + fuduFlag +
				", startIcon=" + startIcon +
				", endIcon=" + endIcon +
				'}';
	}
}
