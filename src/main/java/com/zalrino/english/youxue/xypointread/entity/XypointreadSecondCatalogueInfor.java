/*
 * A second-level catalogue entry with an ID, a title, a start and end page, and a selection flag.
 * XypointreadCatalogueInfor sets that flag in bulk and reads it to derive its own selection.
 * Equality compares SecondTitleID.
 */
package com.zalrino.english.youxue.xypointread.entity;

public class XypointreadSecondCatalogueInfor {
	private String SecondTitleID;
	private String SecondTitle;
	/**
	 * The page range is 0 to 0 until set.
	 */
	private int StartingPage=0;
	private int EndingPage=0;
	private boolean selected=false;
	public XypointreadSecondCatalogueInfor() {
		super();
	}
	public XypointreadSecondCatalogueInfor(String secondTitleID) {
		super();
		SecondTitleID = secondTitleID;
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
	/**
	 * Returns false when the other ID is null. It throws if this entry's ID is null, or if the
	 * argument is null or of another type.
	 */
	public boolean equals(Object o) {
		XypointreadSecondCatalogueInfor infor=(XypointreadSecondCatalogueInfor) o;
		String t=infor.getSecondTitleID();
		return (t!=null)&&SecondTitleID.equals(t);
	}
	@Override
	public String toString() {
		return "SecondCatalogueInfor [SecondTitleID=" + SecondTitleID
				+ ", SecondTitle=" + SecondTitle + ", selected=" + selected
				+ "]";
	}
	
}
