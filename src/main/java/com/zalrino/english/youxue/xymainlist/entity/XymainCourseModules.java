/*
 * Groups the modules of one course position, keyed by BookID, first-level title id and an optional
 * second-level title id. equals treats a missing second-level id as a wildcard.
 * updateModularInfors merges a fresh module list and keeps the existing module instances that
 * reappear in it.
 */
package com.zalrino.english.youxue.xymainlist.entity;

import java.util.ArrayList;
import java.util.List;

/**
 *function :以课程（BookID、一级目录、二级目录）为索引的模块组数据
 */

public class XymainCourseModules {

	private String BookID;

	private String FirstTitleID;

	private String SecondTitleID;

	private List<XymainlistModuleInfo> modularInfors = new ArrayList<XymainlistModuleInfo>();

	public XymainCourseModules(String BookID, String FirstTitleID) {
		this.BookID = BookID;
		this.FirstTitleID = FirstTitleID;
	}

    public XymainCourseModules(String BookID, String FirstTitleID, String SecondTitleID) {
        this.BookID = BookID;
        this.FirstTitleID = FirstTitleID;
        this.SecondTitleID = SecondTitleID;
    }

    public XymainCourseModules(String BookID, String firstTitleID, String secondTitleID, List<XymainlistModuleInfo> modularInfors) {
        this.BookID = BookID;
        FirstTitleID = firstTitleID;
        SecondTitleID = secondTitleID;
        this.modularInfors = modularInfors;
    }

    public String getBookID() {
        return BookID;
    }

    public void setBookID(String bookID) {
        BookID = bookID;
    }

    public String getFirstTitleID() {
        return FirstTitleID;
    }

    public void setFirstTitleID(String firstTitleID) {
        FirstTitleID = firstTitleID;
    }

    public String getSecondTitleID() {
        return SecondTitleID;
    }

    public void setSecondTitleID(String secondTitleID) {
        SecondTitleID = secondTitleID;
    }

    public List<XymainlistModuleInfo> getModularInfors() {
        return modularInfors;
    }

	@Override
	public boolean equals(Object o) {
		XymainCourseModules mo = ((XymainCourseModules) o);
		// If either side's second-level id is null or empty, only BookID and FirstTitleID are
		// compared: (b1,f1,null) equals (b1,f1,s2), while (b1,f1,s1) and (b1,f1,s2) differ. This
		// object's BookID and FirstTitleID must be non-null.
		if (mo.getSecondTitleID() == null || mo.getSecondTitleID().equals("") || SecondTitleID == null || SecondTitleID.equals("")) {
			if (BookID.equals(mo.getBookID()) && FirstTitleID.equals(mo.getFirstTitleID())) {
				return true;
			} else {
				return false;
			}
		} else {
			if (BookID.equals(mo.getBookID()) && FirstTitleID.equals(mo.getFirstTitleID()) && SecondTitleID.equals(mo.getSecondTitleID())) {
				return true;
			} else {
				return false;
			}
		}

	}

	/**
	 * 更新模块数据
	 * 
	 * @param modularInfors
	 */
	public void updateModularInfors(List<XymainlistModuleInfo> modularInfors) {
		if (this.modularInfors != null && this.modularInfors.size() != 0) {
			// 更新子模块信息，删除新集合中没有的模块
			for (XymainlistModuleInfo info : modularInfors) {
				// Matching uses XymainlistModuleInfo.equals. The old instance receives the new
				// fields through update and then takes the new entry's place, so its progress,
				// download state and task survive.
				if (this.modularInfors.contains(info)) {
					this.modularInfors.get(this.modularInfors.indexOf(info)).update(info);
					modularInfors.set(modularInfors.indexOf(info), this.modularInfors.get(this.modularInfors.indexOf(info)));
				}
			}
			// Refilling from the argument drops modules missing from it and adopts its order.
			this.modularInfors.clear();
			this.modularInfors.addAll(modularInfors);
		} else {
			// With no old modules the argument list itself is kept, not a copy.
			this.modularInfors = modularInfors;
		}
	}

    @Override
    public String toString() {
        return "XymainCourseModules [BookID=" + BookID + ", FirstTitleID=" + FirstTitleID + ", SecondTitleID=" + SecondTitleID + ", modularInfors=" + modularInfors + "]";
    }
}
