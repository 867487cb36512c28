/*
 * Second level of the workbook tree: a title, an ID and the pages under it. setPages stores a copy
 * of the given list, while getPages returns the stored list itself, so callers can change it in
 * place.
 */
package com.zalrino.english.youxue.xyworkbook.entity;

import java.util.ArrayList;
import java.util.List;

public class XyworkbookESecondary {
    private String Title;
    private List<XyworkbookEPage> pages = new ArrayList<XyworkbookEPage>();
    public String ID;

    public String getTitle() {
        return Title;
    }
    public void setTitle(String title) {
        Title = title;
    }

    public List<XyworkbookEPage> getPages() {
        return pages;
    }
    public void setPages(List<XyworkbookEPage> pages) {
        this.pages = new ArrayList<XyworkbookEPage>(pages);
    }
    @Override
    public String toString() {
        return "ESecondary [Title=" + Title + ", pages=" + pages + "]";
    }


}
