/*
 * Carries the user data returned by the login request. AppLoginAutoService casts the parsed
 * response to this type and copies most fields into the person user entity: class number, school,
 * user id, phone, name, image, user number, type, token and needImproveSource. BookID, UserRoles
 * and BookHistoryList are not read by that login flow.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.entity;

/**
 * 用户实体
 */
public class YouxueappUserNetEntity {

	private String UserID;//用户id
	private String UserNum;//用户编号
	private String SchoolID;//学校id
	private String ClassNum;//班级号
	/**
	 * The login flow uses this as the display name when TrueName is null or empty.
	 */
	private String NickName;//昵称
	/**
	 * Copied as is into the person user entity after login.
	 */
	private String Token;
	private String UserImage;//用户头像
	private String TrueName;//真实姓名
	private String TelePhone;//手机号
	private String BookID;//当前书本编号
	private String UserRoles;//用户角色
	/**
	 * The getter returns and the setter stores the array reference itself, so changes made through
	 * either side are seen by the other.
	 */
	private String[] BookHistoryList;//历史书本
	private String UserType;
	/**
	 * Unlike the other fields it starts lower-case, and its setter needs this. because the
	 * parameter has the same name.
	 */
	private String needImproveSource;
	
	public String getClassNum() {
		return ClassNum;
	}
	public void setClassNum(String classNum) {
		ClassNum = classNum;
	}
	public String getSchoolID() {
		return SchoolID;
	}
	public void setSchoolID(String schoolID) {
		SchoolID = schoolID;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getUserNum() {
		return UserNum;
	}
	public void setUserNum(String userNum) {
		UserNum = userNum;
	}
	public String getNickName() {
		return NickName;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	public String getUserImage() {
		return UserImage;
	}
	public void setUserImage(String userImage) {
		UserImage = userImage;
	}
	public String getUserRoles() {
		return UserRoles;
	}
	public void setUserRoles(String userRoles) {
		UserRoles = userRoles;
	}
	public String getTrueName() {
		return TrueName;
	}
	public void setTrueName(String trueName) {
		TrueName = trueName;
	}
	public String getTelePhone() {
		return TelePhone;
	}
	public void setTelePhone(String telePhone) {
		TelePhone = telePhone;
	}
	public String getBookID() {
		return BookID;
	}
	public void setBookID(String bookID) {
		BookID = bookID;
	}
	public String[] getBookHistoryList() {
		return BookHistoryList;
	}
	public void setBookHistoryList(String[] bookHistoryList) {
		BookHistoryList = bookHistoryList;
	}
	public String getUserType() {
		return UserType;
	}
	public String getToken() {
		return Token;
	}
	public void setUserType(String userType) {
		UserType = userType;
	}
	public void setToken(String token) {
		Token = token;
	}
	public String getNeedImproveSource() {
		return needImproveSource;
	}
	public void setNeedImproveSource(String needImproveSource) {
		this.needImproveSource = needImproveSource;
	}
}
