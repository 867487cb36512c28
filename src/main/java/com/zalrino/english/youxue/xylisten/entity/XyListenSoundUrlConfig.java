/*
 * Pairs two integer positions, stairIndex and secondaryIndex, with the Uri of a sound. No values
 * are checked: the no-argument constructor leaves both indexes at 0 and the Uri null, and the
 * setters accept any value.
 */
package com.zalrino.english.youxue.xylisten.entity;

import android.net.Uri;

public class XyListenSoundUrlConfig {
	private int stairIndex;
	private int secondaryIndex;
	private Uri soundUrl;

	public XyListenSoundUrlConfig() {

	}

	/**
	 * Stores the arguments as given; the Uri is kept by reference.
	 */
	public XyListenSoundUrlConfig(int stairIndex, int secondaryIndex, Uri soundUrl) {
		super();
		this.stairIndex = stairIndex;
		this.secondaryIndex = secondaryIndex;
		this.soundUrl = soundUrl;
	}

	public int getStairIndex() {
		return stairIndex;
	}

	public void setStairIndex(int stairIndex) {
		this.stairIndex = stairIndex;
	}

	public int getSecondaryIndex() {
		return secondaryIndex;
	}

	public void setSecondaryIndex(int secondaryIndex) {
		this.secondaryIndex = secondaryIndex;
	}

	public Uri getSoundUrl() {
		return soundUrl;
	}

	public void setSoundUrl(Uri soundUrl) {
		this.soundUrl = soundUrl;
	}

	@Override
	public String toString() {
		return "XyListenSoundUrlConfig [stairIndex=" + stairIndex + ", secondaryIndex=" + secondaryIndex
				+ ", soundUrl=" + soundUrl + "]";
	}

}
