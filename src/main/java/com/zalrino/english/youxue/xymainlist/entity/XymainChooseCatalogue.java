/*
 * Holds one chosen catalogue position as six values fixed at construction: the id, list index and
 * title of a first-level (stair) entry and of a second-level (secondary) entry. There are no
 * setters, so each new choice needs a new instance.
 */
package com.zalrino.english.youxue.xymainlist.entity;

public class XymainChooseCatalogue {

	private String currStairId;

	private int currStairIndex;

	private String currStairTitle;

	private String currSecondaryId;

	private int currSecondaryIndex;

	private String currSecondaryTitle;

	/**
	 * Arguments are stored as given; null ids or titles are not checked.
	 */
	public XymainChooseCatalogue(String currStairId, int currStairIndex, String currStairTitle, String currSecondaryId, int currSecondaryIndex, String currSecondaryTitle) {
		super();
		this.currStairId = currStairId;
		this.currStairIndex = currStairIndex;
		this.currStairTitle = currStairTitle;
		this.currSecondaryId = currSecondaryId;
		this.currSecondaryIndex = currSecondaryIndex;
		this.currSecondaryTitle = currSecondaryTitle;
	}

	public String getCurrStairId() {
		return currStairId;
	}

	public int getCurrStairIndex() {
		return currStairIndex;
	}

	public String getCurrStairTitle() {
		return currStairTitle;
	}

	public String getCurrSecondaryId() {
		return currSecondaryId;
	}

	public int getCurrSecondaryIndex() {
		return currSecondaryIndex;
	}

	public String getCurrSecondaryTitle() {
		return currSecondaryTitle;
	}
}
