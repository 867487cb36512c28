/*
 * Pairs a page number with a location value; the constructor sets both public fields.
 */
package com.zalrino.english.youxue.xyworkbook.entity;

public class XyworkbookSonItemEventMsg {
	public int page;
	public int location;
	public XyworkbookSonItemEventMsg(int page, int location) {
		super();
		this.page = page;
		this.location = location;
	}
}
