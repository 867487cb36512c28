/*
 * Groups XypointreadReciteTranslate items under one page number. setReciteTranslates keeps the
 * caller's list itself rather than a copy. Equality is by page number alone.
 */
package com.zalrino.english.youxue.xypointread.entity;

import java.util.ArrayList;
import java.util.List;

public class XypointreadPageTranslate {
	private int page;
	private List<XypointreadReciteTranslate> reciteTranslates=new ArrayList<XypointreadReciteTranslate>();
	public XypointreadPageTranslate() {
		super();
	}
	public XypointreadPageTranslate(int page) {
		super();
		this.page = page;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public List<XypointreadReciteTranslate> getReciteTranslates() {
		return reciteTranslates;
	}
	public void setReciteTranslates(List<XypointreadReciteTranslate> reciteTranslates) {
		this.reciteTranslates = reciteTranslates;
	}
	/**
	 * There is no same-instance or type check. An argument of another type throws at the cast, and
	 * null throws at getPage.
	 */
	public boolean equals(Object obj) {
		XypointreadPageTranslate pageTranslate=(XypointreadPageTranslate) obj;
		int pageTemp=pageTranslate.getPage();
		return page==pageTemp;
	}
	@Override
	public String toString() {
		return "PageTranslate [page=" + page + ", reciteTranslates="
				+ reciteTranslates + "]";
	}
	
	
}
