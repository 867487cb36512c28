/*
 * Reads and writes the signed-in user's profile through the storage object obtained from
 * PersonModuleService. Each property is one string stored under a fixed key constant. Getters read
 * storage on every call and keep no copy in fields. clearPersonInfo removes the profile keys but
 * keeps the recent login account. Login state and role are derived from stored values: a non-empty
 * user id means logged in, and the stored user type picks the role.
 */
package com.king.sysclearning.platform.person.entity;

import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.core.CylafenCoreUser;

public class PersonUserEntity implements CylafenCoreUser{


    /**
     * Both references are taken once, when the entity is created. PersonModuleService must be able
     * to return its storage by then, because iStorage is never fetched again.
     */
    PersonModuleService mService = PersonModuleService.getInstance();
    CylafenCoreStorageSpace iStorage = mService.iStorage();

    /**
     * This key is left out of clearPersonInfo, so the recent login account survives a clear.
     */
    public static final String RecentLoginAcctount = "RecentLoginAcctount";

    public static final String userID = "UserID";
    public static final String telePhone = "TelePhone";
    public static final String userName = "UserName";
    public static final String userNum = "UserNum";
    public static final String passWord = "PassWord";
    /**
     * getClassCode/setClassCode and getClassId/setClassId both use this key, so the two pairs read
     * and write the same value.
     */
    public static final String classNum = "ClassNum";
    public static final String SchoolID = "SchoolID";

    public static final String trueName = "TrueName";
    public static final String userImage = "UserImage";
    public static final String userType = "UserType";
    public static final String ClassName = "ClassName";
    public static final String SchoolName = "SchoolName";
    /**
     * The value under this key backs getClassListNum, which the personal page reads to choose
     * between the manage-class and create-class titles.
     */
    public static final String Teacher_Class_Num = "teacher_class_num";
    public static final String InvNum = "InvNum";
    public static final String Token = "user_Token";

    //教师入门微课/常用资源需要完善
    public static final String NeedImproveSource = "User_NeedImproveSource";


    public void clearPersonInfo(){

        // Removes each profile key declared above except RecentLoginAcctount. All sixteen other
        // keys are listed here, so a newly added key must be added here too or it will outlive a
        // clear.
        iStorage.sharePreRemo(userID);
        iStorage.sharePreRemo(telePhone);
        iStorage.sharePreRemo(userName);
        iStorage.sharePreRemo(userNum);
        iStorage.sharePreRemo(passWord);
        iStorage.sharePreRemo(trueName);
        iStorage.sharePreRemo(userImage);
        iStorage.sharePreRemo(classNum);

        iStorage.sharePreRemo(SchoolID);
        iStorage.sharePreRemo(userType);
        iStorage.sharePreRemo(ClassName);
        iStorage.sharePreRemo(SchoolName);
        iStorage.sharePreRemo(Teacher_Class_Num);
        iStorage.sharePreRemo(InvNum);
        iStorage.sharePreRemo(Token);
        iStorage.sharePreRemo(NeedImproveSource);
    }




    /**
     * 上次登录使用的账号
     */
    public String getRecentLoginAcctount() {
        String recentLoginAcctount = iStorage.sharePreGet(RecentLoginAcctount);
        return recentLoginAcctount;
    }
    public void setRecentLoginAcctount(String recentLoginAcctount) {
        iStorage.sharePreSave(RecentLoginAcctount, recentLoginAcctount);
    }



    @Override
    public String getAccount() {
        // "this.userName" reaches the static key constant. Without "this.", the name would mean
        // the local variable being declared, which is not yet initialized and would not compile.
        // The same pattern recurs in the getters below.
        String userName = iStorage.sharePreGet(this.userName);
        return userName;
    }

    public void setAccount(String account) {
        iStorage.sharePreSave(this.userName, account);
    }

    @Override
    public String getTrueName() {
        String trueName = iStorage.sharePreGet(this.trueName);
        return trueName;
    }

    public void setTrueName(String trueName) {
        iStorage.sharePreSave(this.trueName, trueName);
    }

    @Override
    public String getPassword() {
        String psw = iStorage.sharePreGet(passWord);
        return psw;
    }

    public void setPassword(String password) {
        iStorage.sharePreSave(passWord, password);
    }

    public void clearPassword() {
        iStorage.sharePreRemo(passWord);
    }


    @Override
    public String getClassCode() {
        String classNum = iStorage.sharePreGet(this.classNum);
        return classNum;
    }

    public void setClassCode(String classNum) {
        iStorage.sharePreSave(this.classNum, classNum);
    }
    @Override
    public String getSchoolID() {
        String schoolID = iStorage.sharePreGet(this.SchoolID);
        return schoolID;
    }

    public void setSchoolID(String schoolID) {
        iStorage.sharePreSave(this.SchoolID, schoolID);
    }
    @Override
    public String getUserID() {
        String UserID = iStorage.sharePreGet(this.userID);
        return UserID;
    }

    public void setUserID(String userID) {
        iStorage.sharePreSave(this.userID, userID);
    }
    public String getUserNum() {
        String UserNum = iStorage.sharePreGet(this.userNum);
        return UserNum;
    }

    public void setUserNum(String userNum) {
        iStorage.sharePreSave(this.userNum, userNum);
    }

    @Override
    public String getUserImage() {
        String userImage = iStorage.sharePreGet(this.userImage);
        return userImage;
    }

    public void setUserImage(String headImage) {
        iStorage.sharePreSave(this.userImage, headImage);
    }

    @Override
    public String getTelePhone() {
        String telePhone = iStorage.sharePreGet(this.telePhone);
        return telePhone;
    }
    @Override
    public String getSubjectID() {
        // Subject id and subject name are not stored; both getters return the empty string.
        return "";
    }

    @Override
    public String getSubjectName() {
        return "";
    }

    public void setTelePhone(String telePhone) {
        iStorage.sharePreSave(this.telePhone, telePhone);
    }

    @Override
    public String getUserType() {
        String userType = iStorage.sharePreGet(this.userType);
        return userType;
    }

    public void setUserType(String userType) {
        iStorage.sharePreSave(this.userType, userType);
    }
    public String getInvNum() {
        String userType = iStorage.sharePreGet(this.InvNum);
        return userType;
    }

    public void setInvNum(String InvNum) {
        iStorage.sharePreSave(this.InvNum, InvNum);
    }


    public String getClassName() {
        String ClassName = iStorage.sharePreGet(this.ClassName);
        return ClassName;
    }

    /**
     * The parameter is named userType, but the value is saved as the class name.
     */
    public void setClassName(String userType) {
        iStorage.sharePreSave(this.ClassName, userType);
    }
    /**
     * Writes the classNum key, the same one setClassCode writes.
     */
    public void setClassId(String userType) {
        iStorage.sharePreSave(this.classNum, userType);
    }
    public String getClassId(){
        String classNum = iStorage.sharePreGet(this.classNum);
        return classNum;
    }

    public void setSchoolName(String schoolName) {
        iStorage.sharePreSave(this.SchoolName, schoolName);
    }

    public String getSchoolName() {
        String SchoolName = iStorage.sharePreGet(this.SchoolName);
        return SchoolName;
    }
    public void setClassListNum(String ClassListNum) {
        // The value is kept as text. The personal page treats null, "null" and "0" as no classes.
        iStorage.sharePreSave(this.Teacher_Class_Num, ClassListNum);
    }
    public String getClassListNum() {
        String ClassListNum = iStorage.sharePreGet(this.Teacher_Class_Num);
        return ClassListNum;
    }

    public String getToken() {
        String Token = iStorage.sharePreGet(this.Token);
        return Token;
    }

    public void setToken(String token) {
        iStorage.sharePreSave(this.Token, token);
    }

    public String getNeedImproveSource() {
        String NeedImproveSource = iStorage.sharePreGet(this.NeedImproveSource);
        return NeedImproveSource;
    }
    public void setNeedImproveSource(String token) {
        iStorage.sharePreSave(this.NeedImproveSource, token);
    }

    /**
     * Extra is never returned by getCurrentUserRole.
     */
    public enum UserRole {
        Guide,//游客，未登录
        UnKnow,//未知身份
        Teacher,
        Student,
        Extra;
    }

    /**
     * With no user id the role is Guide, whatever type is stored. Once logged in, any stored type
     * other than "12" or "26", including null, falls through to UnKnow. For example, a stored "26"
     * with a user id gives Student, and "13" gives UnKnow.
     */
    public UserRole getCurrentUserRole() {
        if (!userIsLogin()) {
            return UserRole.Guide;
        }
        String userType = getUserType();
        //12-老师；26-学生；1-未知
        if ("12".equals(userType)) {
            return UserRole.Teacher;
        }

        if ("26".equals(userType)) {
            return UserRole.Student;
        }

        // This check gives the same result as the fallback below.
        if ("1".equals(userType)) {
            return UserRole.UnKnow;
        }
        return UserRole.UnKnow;
    }

    public boolean userIsLogin() {
        // Login depends only on the stored user id; moduleService's isEmpty decides what counts as
        // empty.
        return !PersonModuleService.getInstance().moduleService().isEmpty(this.getUserID());
    }
    public boolean currenUserShouldImproveSource(){
        // Returns true only for a logged-in teacher whose stored flag is exactly "true"; "TRUE",
        // null or a student returns false.
        if(getCurrentUserRole()==UserRole.Teacher){
            String needImproveSource = this.getNeedImproveSource();
            if("true".equals(needImproveSource)){
                return true;
            }
        }
        return false;
    }
}
