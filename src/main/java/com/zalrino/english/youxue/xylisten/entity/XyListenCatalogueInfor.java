/*
 * Models a first-level catalogue entry of a textbook, holding its ID, title, book ID, textbook
 * name, page range and a list of XyListenSecondCatalogueInfor children. Selection flows both ways:
 * setSelected pushes one flag down to every child, while isSelected recomputes this entry's flag
 * from the children whenever the list is non-empty. Equality and hashing use FirstTitileID alone,
 * so list lookups such as contains or indexOf match entries by that ID.
 */
package com.zalrino.english.youxue.xylisten.entity;

import java.util.ArrayList;
import java.util.List;

public class XyListenCatalogueInfor {
	private String FirstTitileID;// 目录ID
	private String FirstTitle;// 目录标题
	private String BookID;// 课本id
	private String TeachingNaterialName;// 教材名字
	/**
	 * Only the value isSelected returns when configlist is null or empty; otherwise each
	 * isSelected call overwrites it with the children's combined state.
	 */
	private boolean selected = false;
	private int StartingPage = 0;
	private int EndingPage = 0;
	/**
	 * Starts as an empty list; setConfiglist stores the given list itself, not a copy, so later
	 * changes to that list show up here.
	 */
	private List<XyListenSecondCatalogueInfor> configlist = new ArrayList<XyListenSecondCatalogueInfor>();

	public XyListenCatalogueInfor() {

	}

	public XyListenCatalogueInfor(String FirstTitileID) {

		this.FirstTitileID = FirstTitileID;
	}

	public String getFirstTitileID() {
		return FirstTitileID;
	}

	public void setFirstTitileID(String firstTitileID) {
		FirstTitileID = firstTitileID;
	}

	public String getFirstTitle() {
		return FirstTitle;
	}

	public void setFirstTitle(String firstTitle) {
		FirstTitle = firstTitle;
	}

	public String getBookID() {
		return BookID;
	}

	public void setBookID(String bookID) {
		BookID = bookID;
	}

	public String getTeachingNaterialName() {
		return TeachingNaterialName;
	}

	public void setTeachingNaterialName(String teachingNaterialName) {
		TeachingNaterialName = teachingNaterialName;
	}

	public List<XyListenSecondCatalogueInfor> getConfiglist() {
		return configlist;
	}

	public void setConfiglist(List<XyListenSecondCatalogueInfor> configlist) {
		this.configlist = configlist;
	}

	public int getStartingPage() {
		return StartingPage;
	}

	public void setStartingPage(int startingPage) {
		StartingPage = startingPage;
	}

	public int getEndingPage() {
		return EndingPage;
	}

	public void setEndingPage(int endingPage) {
		EndingPage = endingPage;
	}

	public boolean isSelected() {
		if (configlist != null && configlist.size() > 0) {
			int selectedNum = 0;
			for (int i = 0; i < configlist.size(); i++) {
				if (configlist.get(i).isSelected()) {
					selectedNum++;
				}
			}
			// True only if every child is selected: with 3 children and 2 selected, 2 == 3 fails
			// and the result is false; with 3 of 3 it is true.
			selected = (selectedNum > 0 && selectedNum == configlist.size());
		}
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		setSecondariesSelected(selected);
	}

	public void setSecondariesSelected(boolean selected) {
		// configlist must be non-null here because it is iterated without a check.
		for (int i = 0; i < configlist.size(); i++) {
			configlist.get(i).setSelected(selected);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof XyListenCatalogueInfor)) {
			return false;
		}
		String otherID = ((XyListenCatalogueInfor) obj).getFirstTitileID();
		// Two entries with null IDs count as equal, which matches hashCode returning 0 for a null
		// ID.
		return FirstTitileID == null ? otherID == null : FirstTitileID.equals(otherID);
	}

	@Override
	public int hashCode() {
		return FirstTitileID == null ? 0 : FirstTitileID.hashCode();
	}

	@Override
	public String toString() {
		return "XyListenCatalogueInfor [FirstTitileID=" + FirstTitileID + ", FirstTitle=" + FirstTitle + ", BookID="
				+ BookID + ", TeachingNaterialName=" + TeachingNaterialName + ", selected=" + selected + ", configlist="
				+ configlist + "]";
	}

}
