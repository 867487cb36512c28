/*
 * Models a second-level catalogue entry with a title, page range and selection flag. A parent
 * XymainlistCatalogueInfor sets these flags through setSecondariesSelected and counts them in
 * isSelected to derive its own state.
 */
package com.zalrino.english.youxue.xymainlist.entity;

/**
 *function : 二级目录实体类
 */

public class XymainlistSecondCatalogueInfor {
	
	private String SecondTitleID;
	
	private String SecondTitle;
	/**
	 * 开始页码
	 */
	private int StartingPage = 0;
	/**
	 * 结束页码
	 */
	private int EndingPage = 0;
	
	/**
	 * A plain stored flag; unlike the parent's flag it is never recomputed.
	 */
	private boolean selected = false;

	public XymainlistSecondCatalogueInfor() {
		
	}
	
	/**
	 * Creates an entry keyed only by id, with no title, a page range of 0 to 0 and unselected.
	 * Such a key is enough for equals-based lookups like indexOf or contains.
	 */
	public XymainlistSecondCatalogueInfor(String SecondTitleID) {
		this.SecondTitleID = SecondTitleID;
	}
	
	public String getSecondTitleID() {
		return SecondTitleID;
	}
	public void setSecondTitleID(String secondTitleID) {
		SecondTitleID = secondTitleID;
	}
	public String getSecondTitle() {
		return SecondTitle;
	}
	public void setSecondTitle(String secondTitle) {
		SecondTitle = secondTitle;
	}
	
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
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
	
	@Override
	public boolean equals(Object o) {
		// Equal when SecondTitleID matches. An argument with a null id, or of another type, is
		// never equal.
		if (o instanceof XymainlistSecondCatalogueInfor && ((XymainlistSecondCatalogueInfor) o).getSecondTitleID() != null && ((XymainlistSecondCatalogueInfor) o).getSecondTitleID().equals(SecondTitleID))
			return true;
		else
			return false;
	}
	
	@Override
	public String toString() {
		return "XymainlistSecondCatalogueInfor [SecondTitleID=" + SecondTitleID + ", SecondTitle=" + SecondTitle + ", selected=" + selected + "]";
	}
}
