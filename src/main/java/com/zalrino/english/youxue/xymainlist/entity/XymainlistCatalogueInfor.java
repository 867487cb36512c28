/*
 * Models a first-level catalogue entry of a course, with a page range and a list of second-level
 * entries. Selection stays consistent in both directions. setSelected pushes the flag down to
 * every second-level entry, and isSelected recomputes it from them whenever the list is non-empty.
 * Equality and hashing use only FirstTitileID, so these entries can serve as keys in lists and
 * hash collections.
 */
package com.zalrino.english.youxue.xymainlist.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * function : 目录实体
 */

public class XymainlistCatalogueInfor {
	private String FirstTitileID;
	/**
	 * 一级目录
	 */
	private String FirstTitle;
	/**
	 * 课程ID
	 */
	private String BookID;
	/**
	 * 教材名称
	 */
	private String TeachingNaterialName;
	/**
	 * 是否全选中
	 */
	private boolean selected = false;

	private int StartingPage = 0;

	private int EndingPage = 0;
	/**
	 * 二级目录
	 */
	private List<XymainlistSecondCatalogueInfor> configlist = new ArrayList<XymainlistSecondCatalogueInfor>();
	
	public XymainlistCatalogueInfor(){
		
	}

	public XymainlistCatalogueInfor(String FirstTitileID) {
		this.FirstTitileID=FirstTitileID;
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

	public List<XymainlistSecondCatalogueInfor> getConfiglist() {
		return configlist;
	}

	public void setConfiglist(List<XymainlistSecondCatalogueInfor> configlist) {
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
		// With a null or empty child list the stored flag is returned unchanged, so an entry
		// without second-level entries keeps whatever setSelected last stored.
		if (configlist != null && configlist.size() > 0) {
			int k = 0;
			for (int i = 0; i < configlist.size(); i++) {
				if (configlist.get(i).isSelected())
					k++;
			}
			// True only when every child is selected: with 3 children of which 2 are selected, k
			// is 2 and the result is false. The result is also cached in selected.
			if (k > 0 && k == configlist.size())
				selected = true;
			else
				selected = false;
		}
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		setSecondariesSelected(selected);
	}

	public void setSecondariesSelected(boolean selected) {
		// configlist must be non-null here, unlike in isSelected, which checks for null.
		for (int i = 0; i < configlist.size(); i++) {
			configlist.get(i).setSelected(selected);
		}
	}

	@Override
	public boolean equals(Object o) {
		// Identity is FirstTitileID alone; BookID is ignored.
		if (!(o instanceof XymainlistCatalogueInfor)) {
			return false;
		}
		String otherID = ((XymainlistCatalogueInfor) o).getFirstTitileID();
		return FirstTitileID == null ? otherID == null : FirstTitileID.equals(otherID);
	}

	@Override
	public int hashCode() {
		// Derived from the same id that equals compares, so equal entries hash alike; a null id
		// hashes to 0.
		return FirstTitileID == null ? 0 : FirstTitileID.hashCode();
	}

	@Override
	public String toString() {
		return "XymainlistCatalogueInfor [FirstTitileID=" + FirstTitileID + ", FirstTitle=" + FirstTitle + ", BookID=" + BookID + ", TeachingNaterialName=" + TeachingNaterialName + ", selected=" + selected + ", configlist=" + configlist + "]";
	}

}
