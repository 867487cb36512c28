package com.zalrino.english.youxue.xypointread.entity;

/**
 * One page folder of a listen-read book page, read by Gson from td_config.json: Num is the page
 * folder number (pageNNN), Title the module title shown for it.
 */
public class XyPageImageNum {
	private int Num;
	private String Title;
	public XyPageImageNum() {
		super();
	}
	public XyPageImageNum(int num) {
		super();
		Num = num;
	}
	public int getNum() {
		return Num;
	}
	public String getTitle() {
		return Title;
	}
	@Override
	public boolean equals(Object obj) {
		// Equality compares only the folder number and ignores the title, so indexOf finds the
		// entry of a folder.
		if (this==obj) {
			return true;
		}
		if (!(obj instanceof XyPageImageNum)) {
			return false;
		}
		XyPageImageNum imageNum=(XyPageImageNum) obj;
		return Num==imageNum.getNum();
	}
	@Override
	public int hashCode() {
		return Num;
	}
	@Override
	public String toString() {
		return "XyPageImageNum{" +
				"Num=" + Num +
				", Title='" + Title + '\'' +
				'}';
	}
}
