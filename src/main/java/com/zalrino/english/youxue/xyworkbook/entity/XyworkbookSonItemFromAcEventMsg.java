/*
 * Carries three ints, curpage, curTer and curTag; the constructor's curtag parameter fills curTag.
 */
package com.zalrino.english.youxue.xyworkbook.entity;

public class XyworkbookSonItemFromAcEventMsg {
	public int curpage;
	public int curTer;
	public int curTag;
	public XyworkbookSonItemFromAcEventMsg(int curpage, int curTer, int curtag) {
		super();
		this.curpage = curpage;
		this.curTer = curTer;
		this.curTag = curtag;
	}
	
	
}
