/*
 * Page node of the workbook tree: a page range string, a title and the tertiary items listed on
 * that page. setTertiaries stores a copy of the list it is given, but getTertiaries returns the
 * stored list itself. toString leaves out Title.
 */
package com.zalrino.english.youxue.xyworkbook.entity;

import java.util.ArrayList;
import java.util.List;

public class XyworkbookEPage {
    private String PageRange;
    public String Title;
    private List<XyworkbookETertiary> Tertiaries = new ArrayList<XyworkbookETertiary>();

    public String getPageRange() {
        return PageRange;
    }
    public void setPageRange(String pageRange) {
        PageRange = pageRange;
    }
    public List<XyworkbookETertiary> getTertiaries() {
        return Tertiaries;
    }
    public void setTertiaries(List<XyworkbookETertiary> tertiaries) {
        // Copying means later changes to the caller's list do not reach this page. A null argument
        // makes the ArrayList constructor throw NullPointerException.
        Tertiaries = new ArrayList<XyworkbookETertiary>(tertiaries);
    }
    @Override
    public String toString() {
        return "EPage [PageRange=" + PageRange + ", Tertiaries=" + Tertiaries + "]";
    }



}
