/*
 * A plain request holder of twelve strings, set one field at a time before it is submitted. Unlike
 * the other entities here, it does not extend PersonBase and is not Serializable. Each location,
 * subject and school comes as an ID plus a display name, and no setter checks that a pair agrees.
 */
package com.king.sysclearning.platform.person.entity;

/**
 * 完善教师资料时提交给 AddTeacherInfo 的内容：姓名、省市区、学科和学校。
 */
public class PersonInfoRoleTeacherEntity {
    private String UserID;
    private String UserName;
    /**
     * ProvinceID with Province, CityID with City and AreaID with Area line up with the p, c and a
     * pairs of PersonInfoRoleAddressBackBean, so values can be copied across one field at a time.
     */
    private String ProvinceID;
    private String Province;
    private String CityID;
    private String City;
    private String AreaID;
    private String Area;
    private String SubjectID;
    private String Subject;
    /**
     * SchoolID is a String while PersonInfoRoleSchoolEntity keeps its ID as an int, so a value
     * taken from there must be converted, for example 0 becomes "0".
     */
    private String SchoolID;
    private String SchoolName;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(String provinceID) {
        ProvinceID = provinceID;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getAreaID() {
        return AreaID;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getSchoolID() {
        return SchoolID;
    }

    public void setSchoolID(String schoolID) {
        SchoolID = schoolID;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }
}
