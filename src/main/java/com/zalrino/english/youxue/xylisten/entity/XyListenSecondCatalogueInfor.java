/*
 * Models a second-level catalogue entry with its ID, title, page range and a selection flag, which
 * the parent XyListenCatalogueInfor reads when it derives its own selection. It holds no derived
 * state: isSelected returns exactly what setSelected last stored, and both flag and pages default
 * to false and 0.
 */
package com.zalrino.english.youxue.xylisten.entity;

public class XyListenSecondCatalogueInfor {
    private String SecondTitleID;// 二级目录ID
	private String SecondTitle;// 二级终级目录标题
	private int StartingPage = 0;
	private int EndingPage = 0;
	private boolean selected = false;

	public XyListenSecondCatalogueInfor() {

	}

	public XyListenSecondCatalogueInfor(String SecondTitleID) {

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
	public boolean equals(Object obj) {
		if (!(obj instanceof XyListenSecondCatalogueInfor)) {
			return false;
		}
		XyListenSecondCatalogueInfor xyListenSecondCatalogueInfor=(XyListenSecondCatalogueInfor) obj; 
		// Equal only when the other entry has a non-null SecondTitleID equal to this one's, so two
		// entries whose IDs are null are never equal, and an entry with a null ID is not equal to
		// itself.
		return xyListenSecondCatalogueInfor.getSecondTitleID()!=null&&xyListenSecondCatalogueInfor.getSecondTitleID().equals(SecondTitleID);
	}

	@Override
	public String toString() {
		return "XyListenSecondCatalogueInfor [SecondTitleID=" + SecondTitleID + ", SecondTitle=" + SecondTitle + ", selected=" + selected
				+ "]";
	}

}
