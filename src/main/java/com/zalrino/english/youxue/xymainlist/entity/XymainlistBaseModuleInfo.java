/*
 * Describes one downloadable module of a course. It holds its identity (BookID, ModuleID), sort
 * and version strings, activation flags, and the package address with its MD5. It also holds the
 * incremental package address with its MD5, the local zip and unzip names, and the live download
 * progress and state. The download fields change while a module downloads and are reset by
 * clearDownInfo, and a FileDownloader BaseDownloadTask is attached for the running download. Two
 * instances are equal when BookID and ModuleID match, which the subclass narrows with catalogue
 * ids.
 */
package com.zalrino.english.youxue.xymainlist.entity;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * 
 * function :模块信息
 */
public class XymainlistBaseModuleInfo {
	/**
	 * 主键
	 */
	private int id;

	/**
	 * 模块编号
	 */
	private String ModuleID;

	/**
	 * 模块名称
	 */
	private String ModuleName;

	/**
	 * 课程ID
	 */
	private String BookID;

	/**
	 * 序号
	 */
	private String ModuleSort;

	/**
	 * 模块版本号
	 */
	private String ModuleVersion;

	/**
	 * 模块版本序号
	 */
	private String VersionSort;

	/**
	 * 模块激活状态
	 */
	private String ActiveState;

	/**
	 * 是否激活模块
	 */
	private String IsActive;

	/**
	 * 模块地址
	 */
	private String ModuleAddress;

	/**
	 * MD5
	 */
	private String MD5;

	/**
	 * 增量包地址
	 */
	private String IncrementalPacketAddress;

	/**
	 * 增量包MD5
	 */
	private String IncrementalPacketMD5;

	/**
	 * zip文件路径
	 */
	private String zipPath;

	/**
	 * 模块文件解压之后的文件夹名称
	 */
	private String unzipFileName;

	/**
	 * 下载进度
	 */
	private float progress = 0;

	/**
	 * 下载状态
	 */
	private int downloadingState = 0;

	/**
	 * transient, so Java serialization leaves the running download task out and a restored
	 * instance holds null here.
	 */
	private transient BaseDownloadTask downloadTask;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getModuleID() {
		return ModuleID;
	}

	public void setModuleID(String moduleID) {
		ModuleID = moduleID;
	}

	public String getModuleName() {
		return ModuleName;
	}

	public void setModuleName(String moduleName) {
		ModuleName = moduleName;
	}

	public String getBookID() {
		return BookID;
	}

	public void setBookID(String bookID) {
		BookID = bookID;
	}

	public String getModuleSort() {
		return ModuleSort;
	}

	public void setModuleSort(String moduleSort) {
		ModuleSort = moduleSort;
	}

	public String getZipPath() {
		return zipPath;
	}

	public void setZipPath(String zipPath) {
		this.zipPath = zipPath;
	}

	public String getUnzipFileName() {
		return unzipFileName;
	}

	public void setUnzipFileName(String unzipFileName) {
		this.unzipFileName = unzipFileName;
	}

	public String getModuleAddress() {
		return ModuleAddress;
	}

	public void setModuleAddress(String moduleAddress) {
		ModuleAddress = moduleAddress;
	}

	public String getMD5() {
		return MD5;
	}

	public void setMD5(String mD5) {
		MD5 = mD5;
	}

	public String getIncrementalPacketAddress() {
		return IncrementalPacketAddress;
	}

	public void setIncrementalPacketAddress(String incrementalPacketAddress) {
		this.IncrementalPacketAddress = incrementalPacketAddress;
	}

	public String getIncrementalPacketMD5() {
		return IncrementalPacketMD5;
	}

	public void setIncrementalPacketMD5(String incrementalPacketMD5) {
		IncrementalPacketMD5 = incrementalPacketMD5;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public String getModuleVersion() {
		return ModuleVersion;
	}

	public void setModuleVersion(String moduleVersion) {
		this.ModuleVersion = moduleVersion;
	}

	public String getVersionSort() {
		return VersionSort;
	}

	public void setVersionSort(String versionSort) {
		this.VersionSort = versionSort;
	}

	public int getDownloadingState() {
		return downloadingState;
	}

	public void setDownloadingState(int downloadingState) {
		this.downloadingState = downloadingState;
	}

	public String getActiveState() {
		return ActiveState;
	}

	public void setActiveState(String activeState) {
		this.ActiveState = activeState;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

	public BaseDownloadTask getDownloadTask() {
		return downloadTask;
	}

	public void setDownloadTask(BaseDownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	/**
	 * Resets progress and downloadingState to their initial 0 but leaves downloadTask, versions
	 * and file paths untouched. The task reference has to be cleared separately with
	 * setDownloadTask if that is wanted.
	 */
	public void clearDownInfo() {
		progress = 0;
		downloadingState = 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// o is cast without a type check. Equality needs this object's BookID and ModuleID to be
		// non-null and equal to the other's, so two distinct modules with a null ModuleID are
		// never equal.
		if (getBookID() != null && getBookID().equals(((XymainlistBaseModuleInfo) o).getBookID()) && getModuleID() != null && getModuleID().equals(((XymainlistBaseModuleInfo) o).getModuleID()))
			return true;
		else
			return false;
	}
}
