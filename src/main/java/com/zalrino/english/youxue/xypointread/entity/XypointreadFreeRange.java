/*
 * A serializable, read-only record of four ints set by the constructor: first unit, second unit,
 * page number and type. It has no setters, so values never change after construction.
 */
package com.zalrino.english.youxue.xypointread.entity;

import java.io.Serializable;

public class XypointreadFreeRange implements Serializable {
    private int FirstUnit;
    private int SecondUnit;
    private int PageNumber;
    private int Type;

    public XypointreadFreeRange(int firstUnit, int secondUnit, int pageNumber, int type) {
        FirstUnit = firstUnit;
        SecondUnit = secondUnit;
        PageNumber = pageNumber;
        Type = type;
    }

    public int getFirstUnit() {
        return FirstUnit;
    }

    public int getSecondUnit() {
        return SecondUnit;
    }

    public int getPageNumber() {
        return PageNumber;
    }

    public int getType() {
        return Type;
    }
}
