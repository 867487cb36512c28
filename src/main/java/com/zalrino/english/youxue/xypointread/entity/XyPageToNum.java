/*
 * Pairs a page number with a list of XyPageImageNum entries. setNums copies the passed list, while
 * getNums returns the live list.
 */
package com.zalrino.english.youxue.xypointread.entity;

import java.util.ArrayList;
import java.util.List;

public class XyPageToNum {
	private int Page;
	private List<XyPageImageNum> Nums=new ArrayList<XyPageImageNum>();
	public XyPageToNum() {
		super();
	}
	public XyPageToNum(int page) {
		super();
		Page = page;
	}
	public int getPage() {
		return Page;
	}
	public void setPage(int page) {
		Page = page;
	}
	public List<XyPageImageNum> getNums() {
		return Nums;
	}
	public void setNums(List<XyPageImageNum> nums) {
		this.Nums = new ArrayList<XyPageImageNum>(nums);
	}
	/**
	 * Equality is by page number alone, so List.contains or indexOf find an entry by page. A null
	 * argument makes getPage throw, and one of another type makes the cast throw.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this==obj) {
			return true;
		}
		XyPageToNum pageTranslate=(XyPageToNum) obj;
		int pageTemp=pageTranslate.getPage();
		return Page==pageTemp;
	}
	@Override
	public String toString() {
		return "XyPageToNum{" +
				"Page=" + Page +
				", Nums=" + Nums +
				'}';
	}
}
