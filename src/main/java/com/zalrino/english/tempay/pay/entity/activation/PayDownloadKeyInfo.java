/*
 * Holds one serial-number record for a course: the client id, user, course, serial key, source
 * file MD5, URL and version, activation time and months, mostly as public strings. Equality looks
 * only at CourseID, so lists of these records can be matched by course.
 */
package com.zalrino.english.tempay.pay.entity.activation;

/**
 * 序列号信息
 */
public class PayDownloadKeyInfo {

    public PayDownloadKeyInfo() {

    }

    /**
     * Sets only CourseID, the one field equals compares, so this instance equals any record with
     * the same non-null CourseID.
     */
    public PayDownloadKeyInfo(String cid) {
        CourseID = cid;
    }

    /**
     * 客戶端ID
     */
    public int id;
    /**
     * 用户ID
     */
    public String UserID;
    /**
     * 课程ID
     */
    public String CourseID;
    /**
     * 序列号
     */
    public String PchKey;

    public String SourceMD5;

    public String SourceURL;

    public String SourceVersion;
    /**
     * 激活时间
     */
    public String ActivateTime;

    public String Months;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourseID() {
        return CourseID;
    }

    public void setCourseID(String courseID) {
        CourseID = courseID;
    }

    public String getPchKey() {
        return PchKey;
    }

    public void setPchKey(String pchkey) {
        PchKey = pchkey;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userId) {
        UserID = userId;
    }

    /**
     * Equal when it is the same instance, or when this CourseID is non-null and equals the other's
     * CourseID; every other field is ignored, and a null CourseID matches only the same instance.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj
                || (this.CourseID != null && this.CourseID
                .equals(((PayDownloadKeyInfo) obj).CourseID));
    }

    /**
     * Prints every field, PchKey included.
     */
    @Override
    public String toString() {
        return "DownloadKeyInfo [id=" + id + ", UserID=" + UserID
                + ", CourseID=" + CourseID + ", SourceMD5=" + SourceMD5
                + ", SourceURL=" + SourceURL + ", SourceVersion="
                + SourceVersion + ", ActivateTime=" + ActivateTime
                + ", PchKey=" + PchKey + ", Months=" + Months + "]";
    }
}
