/*
 * Holds one app version update record as plain mutable fields with a getter and setter for each,
 * plus a toString that prints all of them. Nothing here validates or derives any value; it only
 * carries what callers put in.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.entity;

/**
 * 应用更新实体
 */
public class YouxueappUpdateEntity {

	private String ID;//主键
	private String VersionID;//版本编号
	private String VersionType;//版本类型
	private String VersionNumber;//版本号
	private String VersionDescription;//版本描述
	/**
	 * Primitive boolean, so a new instance starts as false until setState is called; the getter
	 * follows the isX naming for booleans.
	 */
	private boolean State;//版本状态
	/**
	 * Also defaults to false.
	 */
	private boolean MandatoryUpdate;//是否强制升级
	private String FileAddress;//文件存放地址
	/**
	 * Stored only as text; nothing in this class computes or compares the checksum.
	 */
	private String FileMD5;//文件MD5
	public String getID() {
		return ID;
	}
	public void setID(String ID) {
		this.ID = ID;
	}
	public String getVersionID() {
		return VersionID;
	}
	public void setVersionID(String versionID) {
		VersionID = versionID;
	}
	public String getVersionType() {
		return VersionType;
	}
	public void setVersionType(String versionType) {
		VersionType = versionType;
	}
	public String getVersionNumber() {
		return VersionNumber;
	}
	public void setVersionNumber(String versionNumber) {
		VersionNumber = versionNumber;
	}
	public String getVersionDescription() {
		return VersionDescription;
	}
	public void setVersionDescription(String versionDescription) {
		VersionDescription = versionDescription;
	}
	public boolean isState() {
		return State;
	}
	public void setState(boolean state) {
		State = state;
	}
	public boolean isMandatoryUpdate() {
		return MandatoryUpdate;
	}
	public void setMandatoryUpdate(boolean mandatoryUpdate) {
		MandatoryUpdate = mandatoryUpdate;
	}
	public String getFileAddress() {
		return FileAddress;
	}
	public void setFileAddress(String fileAddress) {
		FileAddress = fileAddress;
	}
	public String getFileMD5() {
		return FileMD5;
	}
	public void setFileMD5(String fileMD5) {
		FileMD5 = fileMD5;
	}
	@Override
	public String toString() {
		// Lists all nine fields in declaration order, and a string field that was never set prints
		// as null.
		return "YouxueappUpdateEntity [ID=" + ID + ", VersionID=" + VersionID + ", VersionType=" + VersionType
				+ ", VersionNumber=" + VersionNumber + ", VersionDescription=" + VersionDescription + ", State="
				+ State + ", MandatoryUpdate=" + MandatoryUpdate + ", FileAddress=" + FileAddress + ", FileMD5="
				+ FileMD5 + "]";
	}
}
