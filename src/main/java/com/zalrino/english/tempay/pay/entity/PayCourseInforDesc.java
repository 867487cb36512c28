/*
 * Wraps one course id, set in the constructor, for the picker's access-permission check.
 */
package com.zalrino.english.tempay.pay.entity;

/**
 * 课程描述
 */
public class PayCourseInforDesc {
    String mCourseId;

    public PayCourseInforDesc(String courseId) {
        mCourseId = courseId;
    }

    public String getCourseId() {
        return mCourseId;
    }
}
