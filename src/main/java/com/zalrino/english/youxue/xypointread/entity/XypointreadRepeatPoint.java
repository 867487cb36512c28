package com.zalrino.english.youxue.xypointread.entity;

/**
 * 复读点：复读区间的开始点或结束点。
 * <p>
 * One end of the repeat (A-B) range: the page it lies on and the index of the sentence button on
 * that page. Point-read stores the book page number, listen-read the pager position.
 */
public class XypointreadRepeatPoint {
	private int page;
	private int index;

	public XypointreadRepeatPoint(int page, int index) {
		super();
		this.page = page;
		this.index = index;
	}

	public int getPage() {
		return page;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Two points are equal when page and index both match, so the manager can find a tapped point
	 * in the range with indexOf.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof XypointreadRepeatPoint)) {
			return false;
		}
		XypointreadRepeatPoint point = (XypointreadRepeatPoint) obj;
		return page == point.getPage() && index == point.getIndex();
	}

	@Override
	public int hashCode() {
		return 31 * page + index;
	}

	@Override
	public String toString() {
		return "XypointreadRepeatPoint{" +
				"page=" + page +
				", index=" + index +
				'}';
	}
}
