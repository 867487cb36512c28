/*
 * Holds one course record: twelve private string fields, each with a getter and setter, plus a
 * public select flag. Nothing here validates values. Every string stays null until a setter
 * assigns it, and toString prints the whole record.
 */
package com.zalrino.english.tempay.pay.entity;

/**
 * 课程基本属性
 */
public class PayCourseEntity {
    private String MarketBookID;// 课程ID
    private String MarketClassifyId;// 教学材料类型
    private String MarketBookName;// 册别名字
    private String Stage;// 学业阶段
    private String MarketBookCover;// 教材封面图片
    private String MODBookID;// 电子版ID
    private String MODBookName;// 电子版名字
    private String MODBookCover;// 电子版封面图片
    private String CreateDate;// 创建日期
    private String CreateUser;// 创建账号
    private String ISBN;

    /**
     * The category name is stored beside the classify id, and setting one never updates the other,
     * so the two can disagree.
     */
    private String MarketClassifyName;

    public String getMarketClassifyName() {
        return MarketClassifyName;
    }

    public void setMarketClassifyName(String marketClassifyName) {
        MarketClassifyName = marketClassifyName;
    }

    /**
     * Reads the public select field declared below, so this accessor and direct writes to the
     * field see the same value.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Public and false by default, so callers may change it through setSelect or by assigning it
     * directly; it also appears in toString output.
     */
    public boolean select = false;

    public String getMarketBookID() {
        return MarketBookID;
    }

    public void setMarketBookID(String marketBookID) {
        MarketBookID = marketBookID;
    }

    public String getMarketClassifyId() {
        return MarketClassifyId;
    }

    public void setMarketClassifyId(String marketClassifyId) {
        MarketClassifyId = marketClassifyId;
    }

    public String getMarketBookName() {
        return MarketBookName;
    }

    public void setMarketBookName(String marketBookName) {
        MarketBookName = marketBookName;
    }

    public String getStage() {
        return Stage;
    }

    public void setStage(String stage) {
        Stage = stage;
    }

    public String getMarketBookCover() {
        return MarketBookCover;
    }

    public void setMarketBookCover(String marketBookCover) {
        MarketBookCover = marketBookCover;
    }

    public String getMODBookID() {
        return MODBookID;
    }

    /**
     * The parameter shadows the field, so the assignment needs "this."; without it the field would
     * stay unchanged.
     */
    public void setMODBookID(String MODBookID) {
        this.MODBookID = MODBookID;
    }

    public String getMODBookName() {
        return MODBookName;
    }

    public void setMODBookName(String MODBookName) {
        this.MODBookName = MODBookName;
    }

    public String getMODBookCover() {
        return MODBookCover;
    }

    public void setMODBookCover(String MODBookCover) {
        this.MODBookCover = MODBookCover;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public String getISBN() {
        return ISBN;
    }

    public void setISBN(String ISBN) {
        this.ISBN = ISBN;
    }

    /**
     * Builds "CourseEntity{...}" with each string in single quotes, so a null field prints as
     * 'null' and an empty one as ''; a null ISBN gives ISBN='null'. The printed label differs from
     * the class name.
     */
    @Override
    public String toString() {
        return "CourseEntity{" +
                "MarketBookID='" + MarketBookID + '\'' +
                ", MarketClassifyId='" + MarketClassifyId + '\'' +
                ", MarketBookName='" + MarketBookName + '\'' +
                ", Stage='" + Stage + '\'' +
                ", MarketBookCover='" + MarketBookCover + '\'' +
                ", MODBookID='" + MODBookID + '\'' +
                ", MODBookName='" + MODBookName + '\'' +
                ", MODBookCover='" + MODBookCover + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", CreateUser='" + CreateUser + '\'' +
                ", ISBN='" + ISBN + '\'' +
                ", MarketClassifyName='" + MarketClassifyName + '\'' +
                ", select=" + select +
                '}';
    }
}
