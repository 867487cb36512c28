/*
 * Holds the details of one activated course resource, namely the user, the course, the source URL,
 * MD5, version, activation time, months and PchKey, mostly as public fields with a few accessors.
 * Equality depends on CourseID alone, so two records for the same course compare equal whatever
 * their other fields hold.
 */
package com.zalrino.english.youxue.support.activation;

public class PayDownloadKeyInfo {

	public int id;
	public String UserID;
	public String CourseID;// 书本ID
	public String SourceMD5;
	public String SourceURL;
	public String SourceVersion;
	public String ActivateTime;
	public String PchKey;// 解密资源包密钥
	public String Months;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public PayDownloadKeyInfo() {
	}

	/**
	 * Sets only CourseID, which is the only field equals compares, so a record built this way
	 * matches any stored record with the same course in equals-based searches.
	 */
	public PayDownloadKeyInfo(String CourseID) {
		this.CourseID = CourseID;
	}

	public String getCourseID() {
		return CourseID;
	}

	public void setCourseID(String CourseID) {
		this.CourseID = CourseID;
	}

	public String getPchKey() {
		return PchKey;
	}

	public void setPchKey(String PchKey) {
		this.PchKey = PchKey;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String UserID) {
		this.UserID = UserID;
	}

	@Override
	public boolean equals(Object obj) {
		boolean fl = false;
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PayDownloadKeyInfo)) {
			return false;
		}
		// A record whose CourseID is null is equal only to itself, so two distinct records with
		// null course IDs are unequal.
		if (this.CourseID != null) {
			PayDownloadKeyInfo pkt = (PayDownloadKeyInfo) obj;
			if (this.CourseID.equals(pkt.CourseID)) {
				fl = true;
			}
		}
		return fl;
	}

	@Override
	public String toString() {
		return "DownloadKeyInfo [id=" + id + ", UserID=" + UserID
				+ ", CourseID=" + CourseID + ", SourceMD5=" + SourceMD5
				+ ", SourceURL=" + SourceURL + ", SourceVersion="
				+ SourceVersion + ", ActivateTime=" + ActivateTime
				+ ", PchKey=" + PchKey + ", Months=" + Months + "]";
	}
}
