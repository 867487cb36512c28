/*
 * Top level of the workbook tree: a title, an ID, pages that sit directly under it, and secondary
 * nodes that carry their own pages. The secondaries list is copied on set, but the pages list is
 * not.
 */
package com.zalrino.english.youxue.xyworkbook.entity;

import java.util.ArrayList;
import java.util.List;

public class XyworkbookEStair {
    private String Title;
    public List<XyworkbookEPage> pages = new ArrayList<XyworkbookEPage>();
    private List<XyworkbookESecondary> Secondaries = new ArrayList<XyworkbookESecondary>();
    public String ID;

    public String getTitle() {
        return Title;
    }
    public void setTitle(String title) {
        Title = title;
    }
    public List<XyworkbookESecondary> getSecondaries() {
        return Secondaries;
    }
    public void setSecondaries(List<XyworkbookESecondary> secondaries) {
        Secondaries = new ArrayList<XyworkbookESecondary>(secondaries);
    }
    public List<XyworkbookEPage> getPages() {
        return pages;
    }
    public void setPages(List<XyworkbookEPage> pages) {
        // Unlike setSecondaries, this keeps the caller's list object, so later changes the caller
        // makes to that list show up here too.
        this.pages = pages;
    }
    @Override
    public String toString() {
        return "EStair [Title=" + Title + ", pages=" + pages + ", Secondaries=" + Secondaries + "]";
    }
}
