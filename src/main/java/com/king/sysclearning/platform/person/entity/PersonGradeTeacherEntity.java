/*
 * Serializable data object for a teacher and the classes they hold. A TeacherInfo carries the id,
 * names and head image. A list of ClassInfo entries carries the id, school id, class number, name
 * and student count. Every value is kept as a string and passed through unchanged.
 */
package com.king.sysclearning.platform.person.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 班级的老师
 */
public class PersonGradeTeacherEntity  implements Serializable {
    /**
     * Both fields start as null and stay null until their setters run.
     */
    private TeacherInfo User;
    private ArrayList<ClassInfo> ClassList;

    public TeacherInfo getUser() {
        return User;
    }

    public void setUser(TeacherInfo user) {
        this.User = user;
    }

    public ArrayList<ClassInfo> getClassList() {
        return ClassList;
    }

    public void setClassList(ArrayList<ClassInfo> classList) {
        this.ClassList = classList;
    }

    /**
     * TeacherInfo is an inner class, not a static one, so creating one needs an enclosing
     * PersonGradeTeacherEntity, and serializing it also writes that outer object.
     */
    public class TeacherInfo  implements Serializable {
        private String UserID;
        private String UserName;
        private String NickName;
        private String TrueName;
        private String HeadImage;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            this.UserName = userName;
        }
        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            this.UserID = userID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            this.NickName = nickName;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String trueName) {
            this.TrueName = trueName;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public void setHeadImage(String headImage) {
            this.HeadImage = headImage;
        }

    }

    public class ClassInfo implements Serializable {
        /**
         * Only ClassInfo fixes serialVersionUID. The other Serializable classes here get one
         * computed from their structure, which changes when their fields change.
         */
        private static final long serialVersionUID = 1L;
        /**
         * These fields are public and also have getters and setters, so they can be read or
         * written either way.
         */
        public String ID;
        public String SchoolID;
        public String ClassNum;
        public String ClassName;
        /**
         * StudentNum and ClassNum are strings, so counts must be parsed before any arithmetic; a
         * value like "30" is text, not a number.
         */
        public String StudentNum;

        public String getClassNum() {
            return ClassNum;
        }

        public void setClassNum(String classListNum) {
            this.ClassNum = classListNum;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String className) {
            this.ClassName = className;
        }

        public String getStudentNum() {
            return StudentNum;
        }

        public void setStudentNum(String studentNum) {
            this.StudentNum = studentNum;
        }

        public String getID() {
            return ID;
        }

        public void setID(String id) {
            this.ID = id;
        }

        public String getSchoolID() {
            return SchoolID;
        }

        public void setSchoolID(String schoolID) {
            this.SchoolID = schoolID;
        }

    }
}
