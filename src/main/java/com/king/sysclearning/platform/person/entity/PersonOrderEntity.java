/*
 * Plain data object for one purchase order. It holds the id, the total amount, the creation date,
 * the course, a month value, start and end dates, edition and textbook version, source type and
 * textbook name. Dates are kept as strings and the amount as a double. No accessor parses, checks
 * or derives anything.
 */
package com.king.sysclearning.platform.person.entity;

public class PersonOrderEntity {

    private String OrderID;
    /**
     * TotalMoney is a double, so a value such as 0.1 is not stored exactly, and adding many orders
     * can drift by tiny amounts.
     */
    private double TotalMoney;
    private String CreateDate;
    private int CourseID;
    /**
     * Month is stored on its own; no accessor computes it from StartDate and EndDate or checks it
     * against them.
     */
    private int Month;
    private String StartDate;
    private String EndDate;
    private String EditionID;
    private String TextbookVersion;
    private String SourceType;
    private String TeachingNaterialName;

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        this.StartDate= startDate;
    }
    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }
    //单号
    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        // These setters assign the field without "this." because the parameter names differ from
        // the field names in case.
        OrderID= orderID;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }
    //创建日期
    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getCourseID() {
        return CourseID;
    }

    public void setCourseID(int courseID) {
        CourseID = courseID;
    }

    public int getMonth() {
        return Month;
    }

    public void setMonth(int month) {
        Month = month;
    }
    public String getTeachingNaterialName() {
        return TeachingNaterialName;
    }

    //教材名称
    public void setTeachingNaterialName(String teachingNaterialName) {
        TeachingNaterialName = teachingNaterialName;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    public String getEditionID() {
        return EditionID;
    }

    public void setEditionID(String editionID) {
        EditionID = editionID;
    }
    public String getTextbookVersion() {
        return TextbookVersion;
    }

    public void setTextbookVersion(String textbookVersion) {
        TextbookVersion = textbookVersion;
    }
}
