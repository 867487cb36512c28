package com.cylafen.kinsun.core;

/**
 * User profile fields. All of them are exposed as strings, including the IDs and the user type.
 */
public interface CylafenCoreUser {
    /**
     * userID
     * @return
     */
    String getUserID();

    /**
     * 姓名
     * @return
     */
    String getTrueName();

    /**
     * 电话
     * @return
     */
    String getTelePhone();

    /**
     * 头像
     * @return
     */
    String getUserImage();

    /**
     * 登陆账号
     * @return
     */
    String getAccount();

    /**
     * 登陆密码
     * @return
     */
    String getPassword();

    /**
     * 归属学校id
     * @return
     */
    String getSchoolID();
    /**
     * 归属班级id
     * @return
     */
    String getClassCode();

    /**
     * 用户类型（是老师还是学生）
     * @return
     */
    String getUserType();

    String getSubjectID();

    String getSubjectName();
}
