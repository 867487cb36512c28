/*
 * Carries one textbook's catalogue data and download details, and exposes them through the
 * TbxDigitalExtraBook and YouXueDigitalBook interfaces. The public course fields are also written
 * directly by CourseEntity.copyDomainToDigitalBook. The m-prefixed digital book fields are
 * package-private and are reached through the accessors. Two setters keep a second field in step:
 * setID also writes mDigitalBookID, and setElectronicVersion also writes ISBN, but direct field
 * writes skip this. getBookISBN reads ElectronicVersion first and falls back to ISBN, using the
 * shared module service's empty check.
 */
package com.king.sysclearning.platform.course.entity;

import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.cylafen.kinsun.ui.core.book.TbxDigitalExtraBook;
import com.cylafen.kinsun.ui.core.book.YouXueDigitalBook;

import java.io.Serializable;

/**
 * 电子书数据实体类
 * 阅读对应教材 实现TbxDigitalExtraBook接口
 */
public class CourseDigitalBook implements TbxDigitalExtraBook, YouXueDigitalBook,Serializable {
    /**
     * Course ID. Set it through setID so that mDigitalBookID matches, because writing the field
     * directly leaves mDigitalBookID unchanged.
     */
    public String ID;
    public boolean State;
    public String CourseCategory; //教材目录 [学前/小学/初中/高中/大学/成人]
    public String StageID;
    public String EducationLevel;
    public String SubjectID;//科目
    public String EditionID;
    public String TextbookVersion; // 教材版本
    public String TeachingNaterialName;//教材名称
    public String JuniorGrade;
    public String GradeID;
    public String TeachingBooks;
    public String BreelID;
    public String CourseCover;
    public String BookID;
    public String ElectronicVersion;
    public String CreateDate;
    public String downloadUrl;//压缩包下载地址
    public String downloadMd5;//压缩包MD5
    /**
     * Location of the unpacked package, copied from CourseEntity.unZipStorageSpace and read or
     * replaced through the interface getter and setter.
     */
    public String unZipStorageSpace;
    /**
     * Fallback book number for getBookISBN. Every setElectronicVersion call overwrites it, and
     * setBookISBN sets it on its own.
     */
    public String ISBN;
    /**
     * Values that the digital book getters return. They are package-private, so code outside this
     * package must use the accessors. copyDomainToDigitalBook fills none of them.
     */
    String mDigitalBookAppId;
    String mDigitalBookID;
    String mDigitalBookAppName;
    String mDigitalBookAppVersion;
    String mDigitalBookIpAddress;
    String mDigitalClassifyID;
    String mDigitalClassifyName;
    String mDigitalBookCourseCover;
    /**
     * Returned as stored by getDigitalBookSecretKey; nothing in this class checks or derives it.
     */
    String mDigitalBookSecretKey;
    String mDigitalBookName;

    @Override
    public String getDownloadMd5() {
        return downloadMd5;
    }

    @Override
    public void setDownloadMd5(String downloadMd5) {
        this.downloadMd5 = downloadMd5;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public String getUnZipStorageSpace() {
        return unZipStorageSpace;
    }

    @Override
    public void setUnZipStorageSpace(String unZipStorageSpace) {
        this.unZipStorageSpace = unZipStorageSpace;
    }

    @Override
    public String getID() {
        return ID;
    }

    /**
     * Writes the same value to mDigitalBookID, so getID and getDigitalBookID agree; a later
     * setDigitalBookID call can make them differ again.
     */
    public void setID(String ID) {
        this.ID = ID;
        mDigitalBookID = ID;
    }

    @Override
    public String getTeachingNaterialName() {
        return TeachingNaterialName;
    }

    public void setTeachingNaterialName(String teachingNaterialName) {
        TeachingNaterialName = teachingNaterialName;
    }

    @Override
    public String getEducationLevel() {
        return EducationLevel;
    }

    public void setEducationLevel(String educationLevel) {
        EducationLevel = educationLevel;
    }

    @Override
    public String getStageID() {
        return StageID;
    }

    public void setStageID(String stageID) {
        StageID = stageID;
    }

    @Override
    public String getCourseCategory() {
        return CourseCategory;
    }

    public void setCourseCategory(String courseCategory) {
        CourseCategory = courseCategory;
    }

    @Override
    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
    }

    @Override
    public String getTextbookVersion() {
        return TextbookVersion;
    }

    public void setTextbookVersion(String textbookVersion) {
        TextbookVersion = textbookVersion;
    }

    @Override
    public String getEditionID() {
        return EditionID;
    }

    public void setEditionID(String editionID) {
        EditionID = editionID;
    }

    @Override
    public String getJuniorGrade() {
        return JuniorGrade;
    }

    public void setJuniorGrade(String juniorGrade) {
        JuniorGrade = juniorGrade;
    }

    @Override
    public String getGradeID() {
        return GradeID;
    }

    public void setGradeID(String gradeID) {
        GradeID = gradeID;
    }

    @Override
    public String getTeachingBooks() {
        return TeachingBooks;
    }

    public void setTeachingBooks(String teachingBooks) {
        TeachingBooks = teachingBooks;
    }

    @Override
    public String getBreelID() {
        return BreelID;
    }

    public void setBreelID(String breelID) {
        BreelID = breelID;
    }

    @Override
    public String getCourseCover() {
        return CourseCover;
    }

    public void setCourseCover(String courseCover) {
        CourseCover = courseCover;
    }

    public void setBookID(String bookID) {
        BookID = bookID;
    }

    /**
     * Purchase state copied from CourseEntity.State.
     */
    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }

    @Override
    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    @Override
    public String getElectronicVersion() {
        return ElectronicVersion;
    }

    /**
     * Also copies the value into ISBN, which undoes an earlier setBookISBN call: setBookISBN("A")
     * followed by setElectronicVersion("B") leaves both fields holding "B".
     */
    @Override
    public void setElectronicVersion(String electronicVersion) {
        this.ElectronicVersion = electronicVersion;
        this.ISBN = electronicVersion;
    }

    @Override
    public String getBookID() {
        return BookID;
    }

    /**
     * Returns ElectronicVersion unless the module service's isEmpty reports it empty, and then
     * returns ISBN. For example, an empty ElectronicVersion with ISBN "A" gives "A". The check
     * goes through CourseModuleService.getInstance(), so that service must be available whenever
     * this getter is read.
     */
    @Override
    public String getBookISBN() {
        return CourseModuleService.getInstance().moduleService().isEmpty(ElectronicVersion) ? ISBN : ElectronicVersion;
    }

    /**
     * Sets only the fallback, which shows through getBookISBN only while ElectronicVersion is
     * empty.
     */
    public void setBookISBN(String isbn) {
        this.ISBN = isbn;
    }

    @Override
    public String getDigitalBookAppId() {
        return mDigitalBookAppId;
    }

    public void setDigitalBookAppId(String digitalBookAppId) {
        mDigitalBookAppId = digitalBookAppId;
    }

    @Override
    public String getDigitalBookAppName() {
        return mDigitalBookAppName;
    }

    public void setDigitalBookAppName(String digitalBookAppName) {
        mDigitalBookAppName = digitalBookAppName;
    }

    @Override
    public String getDigitalBookAppVersion() {
        return mDigitalBookAppVersion;
    }

    public void setDigitalBookAppVersion(String digitalBookAppVersion) {
        mDigitalBookAppVersion = digitalBookAppVersion;
    }

    @Override
    public String getDigitalBookIpAddress() {
        return mDigitalBookIpAddress;
    }

    public void setDigitalBookIpAddress(String digitalBookIpAddress) {
        mDigitalBookIpAddress = digitalBookIpAddress;
    }

    @Override
    public String getDigitalClassifyID() {
        return mDigitalClassifyID;
    }

    public void setDigitalClassifyID(String digitalClassifyID) {
        mDigitalClassifyID = digitalClassifyID;
    }

    @Override
    public String getDigitalClassifyName() {
        return mDigitalClassifyName;
    }

    public void setDigitalClassifyName(String digitalClassifyName) {
        mDigitalClassifyName = digitalClassifyName;
    }

    /**
     * Always returns null, because no field backs this value.
     */
    @Override
    public String getDigitalMODClassifyID() {
        return null;
    }

    @Override
    public String getDigitalBookID() {
        return mDigitalBookID;
    }

    /**
     * Sets mDigitalBookID alone and leaves ID untouched; a later setID call overwrites it.
     */
    public void setDigitalBookID(String digitalBookID) {
        mDigitalBookID = digitalBookID;
    }

    @Override
    public String getDigitalBookName() {
        return mDigitalBookName;
    }

    public void setDigitalBookName(String digitalBookName) {
        mDigitalBookName = digitalBookName;
    }

    @Override
    public String getDigitalBookCourseCover() {
        return mDigitalBookCourseCover;
    }

    @Override
    public String getDigitalBookSecretKey() {
        return mDigitalBookSecretKey;
    }

    @Override
    public void setDigitalBookSecretKey(String digitalBookSecretKey) {
        mDigitalBookSecretKey = digitalBookSecretKey;
    }

    /**
     * The only setter for mDigitalBookCourseCover, which is separate from CourseCover.
     * setCourseCover and the course copy fill CourseCover.
     */
    public void setDigitalBookCourseCover(String digitalBookCourseCover) {
        mDigitalBookCourseCover = digitalBookCourseCover;
    }
}
