/*
 * A first-level catalogue entry with an ID, a title, book and material names, a page range and a
 * list of second-level entries. Setting the selection pushes the flag down to every child. Reading
 * the selection recomputes it from the children. Equality compares FirstTitileID only.
 */
package com.zalrino.english.youxue.xypointread.entity;

import java.util.ArrayList;
import java.util.List;

public class XypointreadCatalogueInfor {
	private String FirstTitileID;
	private String FirstTitle;
	private String BookID;
	private String TeachingNaterialName;
	private boolean selected=false;
	private int StartingPage=0;
	private int EndingPage=0;
	/**
	 * setConfiglist stores the passed list without copying, so later changes the caller makes to
	 * that list show here.
	 */
	private List<XypointreadSecondCatalogueInfor> configlist=new ArrayList<XypointreadSecondCatalogueInfor>();

	public XypointreadCatalogueInfor() {
		super();
	}
	public XypointreadCatalogueInfor(String firstTitileID) {
		super();
		FirstTitileID = firstTitileID;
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
	public List<XypointreadSecondCatalogueInfor> getConfiglist() {
		return configlist;
	}
	public void setConfiglist(List<XypointreadSecondCatalogueInfor> configlist) {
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
	/** Selected when every secondary entry is selected; without entries the stored flag is kept. */
	public boolean isSelected() {
		// Recomputing overwrites the stored field, so a setSelected(true) made before any children
		// exist is replaced once children are added.
		if (configlist!=null&&configlist.size()>0) {
			int countTemp=0;
			for (int j = 0; j < configlist.size(); j++) {
				if (configlist.get(j).isSelected()) {
					countTemp++;
				}
			}
			// For example, 3 entries with 2 selected gives countTemp 2, not 3, so the result is
			// false.
			if (countTemp>0&&countTemp==configlist.size()) {
				selected=true;
			}else
				selected=false;
		}
		
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
		// Propagates to every child so that a later isSelected() recomputes the same value.
		// configlist must be non-null here, although isSelected tolerates null.
		setSecondariesSelected(selected);
	}
	public void setSecondariesSelected(boolean selected) {
		for (int i = 0; i < configlist.size(); i++) {
			configlist.get(i).setSelected(selected);
		}
	}
	/**
	 * Compares by FirstTitileID. This entry's ID must be non-null and the argument must be a
	 * non-null XypointreadCatalogueInfor, or the call throws.
	 */
	public boolean equals(Object o) {
		XypointreadCatalogueInfor infor=(XypointreadCatalogueInfor) o;
		String t=infor.getFirstTitileID();
		return FirstTitileID.equals(t);
	}
	@Override
	public String toString() {
		return "CatalogueInfor [FirstTitileID=" + FirstTitileID
				+ ", FirstTitle=" + FirstTitle + ", BookID=" + BookID
				+ ", TeachingNaterialName=" + TeachingNaterialName
				+ ", selected=" + selected + ", configlist=" + configlist + "]";
	}
	
	
	
}
