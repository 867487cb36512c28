/*
 * Holds one textbook as the course list sees it: catalogue fields, purchase state, and the
 * download and unpack state of its data package. The download side keeps a FileDownloader task and
 * its finish listener, the numeric task id, the source URL, two storage paths, and an unpacking
 * helper. copyDomainToDigitalBook moves the catalogue and package fields into a CourseDigitalBook
 * by writing that object's fields directly, and renames MD5 to downloadMd5 on the way.
 */
package com.king.sysclearning.platform.course.entity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.cylafen.kinsun.ui.core.support.CylafenCoreDataZipSupport;

import java.io.Serializable;

/**
 * 教材实体类
 */

public class CourseEntity implements Serializable {

    private String ID;
    /**
     * Public, but also reached through setModuleAddress and getModuleAddress.
     * copyDomainToDigitalBook does not carry it, so the digital book has no copy.
     */
    public String ModuleAddress;
    /**
     * Checksum of the package, copied as CourseDigitalBook.downloadMd5.
     */
    private String MD5;
    /**
     * The package's download task, kept here so callers can reach it after starting it; it is not
     * copied to the digital book.
     */
    public BaseDownloadTask mDownloadTask;
    public BaseDownloadTask.FinishListener finishListener;
    /**
     * Storage path before unpacking. Only unZipStorageSpace is passed on to the digital book.
     */
    public String originStorageSpace;
    public String unZipStorageSpace;
    public String downloadUrl;
    /**
     * Numeric id of the download task. It stays 0, the default for int fields, until a caller
     * assigns one.
     */
    public int downloadId;
    /**
     * Unpacking helper for this course's package. It is held here and not copied.
     */
    public CylafenCoreDataZipSupport unZipSupport;

    /**
     * Public, unlike the neighbouring fields, so it can be written without the setter.
     */
    public String TeachingNaterialName;//教材名称
    private String EducationLevel;
    private String StageID;
    private String CourseCategory;//教材目录 [学前/小学/初中/高中/大学/成人]
    private String SubjectID;//科目
    private String TextbookVersion;        //教材版本
    private String EditionID;
    private String JuniorGrade;
    private String GradeID;
    private String TeachingBooks;
    private String BreelID;
    private String CourseCover;
    /**
     * Not carried into the digital book by copyDomainToDigitalBook.
     */
    private String UserName;
    private String BookID; //bookId, 对应于用户购买的书本id
    private boolean State; // 购买状态,是否购买该书本
    private String ElectronicVersion; // 国际电子图书编码（ISBN为核心）: 书号
    private String CreateDate; // 创建日期
    /**
     * List selection flag. It starts false, stays with this object and is not copied.
     */
    public boolean select =false;
    /**
     * Copies field by field into the given book, which must not be null. Because it writes fields
     * instead of calling setters, the book's mDigitalBookID and ISBN keep their old values, so
     * getDigitalBookID does not follow ID and getBookISBN depends on ElectronicVersion. Skipped
     * fields: ModuleAddress, UserName, originStorageSpace, the download task, listener and id, the
     * unpacking helper, and select.
     */
    public void copyDomainToDigitalBook(CourseDigitalBook digitalBook){

        digitalBook.ID = this.ID;
        digitalBook.TeachingNaterialName = this.TeachingNaterialName;
        digitalBook.EducationLevel = this.EducationLevel;
        digitalBook.StageID = this.StageID;
        digitalBook.CourseCategory = this.CourseCategory;
        digitalBook.TextbookVersion = this.TextbookVersion;
        digitalBook.EditionID = this.EditionID;
        digitalBook.JuniorGrade = this.JuniorGrade;
        digitalBook.GradeID = this.GradeID;
        digitalBook.TeachingBooks = this.TeachingBooks;
        digitalBook.BreelID = this.BreelID;
        digitalBook.CourseCover = this.CourseCover;
        digitalBook.BookID = this.BookID;
        digitalBook.SubjectID = this.SubjectID;
        digitalBook.State = this.State;
        digitalBook.CreateDate = this.CreateDate;
        digitalBook.ElectronicVersion = this.ElectronicVersion;
        digitalBook.downloadUrl = this.downloadUrl;
        // The names differ here: this object's MD5 becomes the book's downloadMd5.
        digitalBook.downloadMd5 = this.MD5;
        digitalBook.unZipStorageSpace = unZipStorageSpace;
    }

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

    public void setModuleAddress(String moduleAddress) {
        ModuleAddress = moduleAddress;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    public String getModuleAddress() {
        return ModuleAddress;
    }

    public String getMD5() {
        return MD5;
    }
}
