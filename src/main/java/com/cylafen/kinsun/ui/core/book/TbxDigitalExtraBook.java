/*
 * Read-only catalog metadata for a synchronized-study textbook, on top of the core book type. The
 * electronic version is the only field this interface lets callers change.
 */
package com.cylafen.kinsun.ui.core.book;

import com.cylafen.kinsun.core.CylafenCoreDigitalBook;

/**
 * 同步学教材的扩展信息：教材目录里的学段、年级、科目、版本、册别等字段。
 */
public interface TbxDigitalExtraBook extends CylafenCoreDigitalBook {

    /**
     * 教材记录ID
     */
    String getID();

    /**
     * 教材名称
     */
    String getTeachingNaterialName();

    String getEducationLevel();

    String getStageID();

    /**
     * 教材目录 [学前/小学/初中/高中/大学/成人]
     */
    String getCourseCategory();

    /**
     * 科目
     */
    String getSubjectID();

    /**
     * 教材版本
     */
    String getTextbookVersion();

    String getEditionID();

    /**
     * 年级名称
     */
    String getJuniorGrade();

    String getGradeID();

    /**
     * 册别（上册/下册）
     */
    String getTeachingBooks();

    String getBreelID();

    /**
     * 教材封面
     */
    String getCourseCover();

    String getCreateDate();

    /**
     * 电子版本号（ISBN）
     */
    String getElectronicVersion();

    /**
     * The only setter here, so the electronic version (ISBN) can be overwritten after the rest of
     * the record is fixed.
     */
    void setElectronicVersion(String electronicVersion);
}
