/*
 * Holds one course identifier, set from the constructor's bookID argument and never changed.
 */
package com.zalrino.english.youxue.xypointread.entity;

public class XypointreadAccessDesc {
	private String mCourseId;

	public XypointreadAccessDesc(String bookID) {
		super();
		mCourseId = bookID;
	}

	public String getCourseId() {
		return mCourseId;
	}
}
