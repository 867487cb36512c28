/*
 * Holds one course as listed in the class picker: names and ids for stage, subject, edition, grade
 * and volume, plus a cover, user, book id, validity flag and creation data, each with a getter and
 * setter. The picker reads BookID to match the user's current book and to build the permission
 * check. It joins JuniorGrade and TeachingBooks to label a grid cell.
 */
package com.zalrino.english.tempay.pay.entity;

/**
 * 课程基本属性
 */
public class PayCourseInfor {

    /**
     * Separate from BookID; the picker compares BookID, not this ID, when matching the current
     * book.
     */
    private String ID;
    private String TeachingNaterialName;//教材名词
    private String EducationLevel;//学业阶段
    private String StageID;//学阶ID
    private String CourseCategory;//教材种类
    private String SubjectID;//学科
    private String TextbookVersion;//教材版本
    private String EditionID;//教材版本ID
    /**
     * Shown first in the picker's cell text, followed directly by TeachingBooks with no separator.
     */
    private String JuniorGrade;//年级
    private String GradeID;//年级ID
    private String TeachingBooks;//册别
    private String BreelID;//册别ID
    private String CourseCover;//课程封面
    private String UserName;//用户
    /**
     * Compared with equals against the current book id, so the match is exact and case-sensitive;
     * also wrapped in a PayCourseInforDesc for the access check.
     */
    private String BookID;//课程ID
    /**
     * A primitive boolean, so it reads false until it is set.
     */
    private boolean State;//是否有效
    /**
     * Has accessors but is left out of toString.
     */
    private String ElectronicVersion;
    private String CreateDate;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTeachingNaterialName() {
        return TeachingNaterialName;
    }

    public void setTeachingNaterialName(String teachingNaterialName) {
        TeachingNaterialName = teachingNaterialName;
    }

    public String getEducationLevel() {
        return EducationLevel;
    }

    public void setEducationLevel(String educationLevel) {
        EducationLevel = educationLevel;
    }

    public String getStageID() {
        return StageID;
    }

    public void setStageID(String stageID) {
        StageID = stageID;
    }

    public String getCourseCategory() {
        return CourseCategory;
    }

    public void setCourseCategory(String courseCategory) {
        CourseCategory = courseCategory;
    }

    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
    }

    public String getTextbookVersion() {
        return TextbookVersion;
    }

    public void setTextbookVersion(String textbookVersion) {
        TextbookVersion = textbookVersion;
    }

    public String getEditionID() {
        return EditionID;
    }

    public void setEditionID(String editionID) {
        EditionID = editionID;
    }

    public String getJuniorGrade() {
        return JuniorGrade;
    }

    public void setJuniorGrade(String juniorGrade) {
        JuniorGrade = juniorGrade;
    }

    public String getGradeID() {
        return GradeID;
    }

    public void setGradeID(String gradeID) {
        GradeID = gradeID;
    }

    public String getTeachingBooks() {
        return TeachingBooks;
    }

    public void setTeachingBooks(String teachingBooks) {
        TeachingBooks = teachingBooks;
    }

    public String getBreelID() {
        return BreelID;
    }

    public void setBreelID(String breelID) {
        BreelID = breelID;
    }

    public String getCourseCover() {
        return CourseCover;
    }

    public void setCourseCover(String courseCover) {
        CourseCover = courseCover;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getBookID() {
        return BookID;
    }

    public void setBookID(String bookID) {
        BookID = bookID;
    }

    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }

    public String getElectronicVersion() {
        return ElectronicVersion;
    }

    public void setElectronicVersion(String electronicVersion) {
        ElectronicVersion = electronicVersion;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    /**
     * Produces "CourseInfor [ID=..., ...]" with values unquoted, so a null field and the text
     * "null" print alike; ElectronicVersion is not included.
     */
    @Override
    public String toString() {
        return "CourseInfor [ID=" + ID + ", TeachingNaterialName=" + TeachingNaterialName + ", EducationLevel=" + EducationLevel + ", StageID=" + StageID
                + ", CourseCategory=" + CourseCategory + ", SubjectID=" + SubjectID + ", TextbookVersion=" + TextbookVersion + ", EditionID=" + EditionID
                + ", JuniorGrade=" + JuniorGrade + ", GradeID=" + GradeID + ", TeachingBooks=" + TeachingBooks + ", BreelID=" + BreelID + ", CourseCover=" + CourseCover
                + ", UserName=" + UserName + ", BookID=" + BookID + ", State=" + State + ", CreateDate=" + CreateDate + "]";
    }
}
