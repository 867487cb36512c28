/*
 * Data object for user details. Its getters turn the literal text "null" into an empty string for
 * the name, school name, class name, InvNum and telephone. The other fields, including the public
 * ClassListNum, are returned unchanged, so they may still be null or the text "null".
 */
package com.king.sysclearning.platform.person.entity;

/**
 * 用户
 */
public class PersonUserNetEntity {

    private String ClassID;
    private String ClassName;

    private String InvNum;
    private String SchoolID;
    private String SchoolName;
    private String Telephone;
    private String TrueName;
    private String UserID;
    /**
     * UserType is an int here, while PersonUserEntity stores a string, so 12 must become "12" to
     * match its role checks.
     */
    private int UserType;
    /**
     * ClassListNum is public and has no setter, so it can only be written through the field.
     */
    public String ClassListNum;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        this.UserID = userID;
    }

    public String getTrueName() {
        // The getter overwrites the field itself, so after the first call the stored value is ""
        // as well. A real null is left alone and is still returned as null.
        if("null".equals(TrueName)){
            TrueName="";
        }
        return TrueName;
    }

    public void setTrueName(String trueName) {
        this.TrueName = trueName;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        this.UserType = userType;
    }
    public String getSchoolID() {
        return SchoolID;
    }
    public void setSchoolID(String schoolID) {
        this.SchoolID = schoolID;
    }


    public String getSchoolName() {
        if("null".equals(SchoolName)){
            SchoolName="";
        }
        return SchoolName;
    }
    public void setSchoolName(String schoolName) {
        this.SchoolName = schoolName;
    }


    public String getClassID() {
        return ClassID;
    }
    public void setClassID(String classID) {
        this.ClassID = classID;
    }

    public String getClassName() {
        if("null".equals(ClassName)){
            ClassName="";
        }
        return ClassName;
    }
    public void setClassName(String className) {
        this.ClassName = className;
    }


    public String getInvNum() {
        if("null".equals(InvNum)){
            InvNum="";
        }
        return InvNum;
    }
    public void setInvNum(String invNum) {
        this.InvNum = invNum;
    }

    public String getTelephone() {
        if("null".equals(Telephone)){
            Telephone="";
        }
        return Telephone;
    }
    public void setTelephone(String telephone) {
        this.Telephone = telephone;
    }

    public String getClassListNum() {
        return ClassListNum;
    }



}
