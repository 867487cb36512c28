/*
 * Serializable data object for a class roster: the class name, the teacher's id, names and head
 * image, and a list of students. Each student has its own id, names and head image. No getter or
 * setter converts or checks its value, so any field may be null until it is set.
 */
package com.king.sysclearning.platform.person.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonGradeStudentEntity implements Serializable{
    private String ClassName;
    private String TeaID;
    private String TeaName;
    private String TeaNickName;
    private String TeaTrueName;
    private String TeaHeadImage;
    /**
     * setStuList keeps the given list and getStuList returns that same list, so changes made
     * through either reference show in both.
     */
    private ArrayList<stuInfoBean> StuList;

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String clasName) {
        // The parameter is spelled clasName, but it sets the ClassName field.
        this.ClassName = clasName;
    }

    public String getTeaID() {
        return TeaID;
    }

    public void setTeaID(String teacherID) {
        this.TeaID = teacherID;
    }

    public String getTeaName() {
        return TeaName;
    }

    public void setTeaName(String teacherName) {
        this.TeaName = teacherName;
    }

    public String getTeaNickName() {
        return TeaNickName;
    }

    public void setTeaNickName(String teaNickName) {
        this.TeaNickName = teaNickName;
    }

    public String getTeaTrueName() {
        return TeaTrueName;
    }

    public void setTeaTrueName(String teaTrueName) {
        this.TeaTrueName = teaTrueName;
    }

    public String getTeaHeadImage() {
        return TeaHeadImage;
    }

    public void setTeaHeadImage(String teaHeadImage) {
        this.TeaHeadImage = teaHeadImage;
    }

    public ArrayList<stuInfoBean> getStuList() {
        return StuList;
    }

    public void setStuList(ArrayList<stuInfoBean> StuList) {
        this.StuList = StuList;
    }

    /**
     * stuInfoBean is an inner class, not a static one, so each instance needs an enclosing
     * PersonGradeStudentEntity (outer.new stuInfoBean()). Serializing a student also writes that
     * outer object, which is itself Serializable.
     */
    public class stuInfoBean implements Serializable{
        private String UserID;
        private String UserName;
        private String NickName;
        private String TrueName;
        private String HeadImage;

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            this.UserID = userID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            this.UserName = userName;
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
}
