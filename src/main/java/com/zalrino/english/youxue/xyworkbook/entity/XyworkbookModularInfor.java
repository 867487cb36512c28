/*
 * Holds one downloadable module of a book: its place in the book (book, first level, second level
 * and module IDs and titles), its server address and checksums, where its zip file sits locally,
 * and its download progress and state. equals looks only at the four IDs, so two records of the
 * same module match even when their download fields differ. copy overwrites the descriptive and
 * server fields from another record and leaves the local paths, progress, state, version,
 * incremental-package and page fields as they were. clearDownInfo resets only the two download
 * counters.
 */
package com.zalrino.english.youxue.xyworkbook.entity;

import java.io.Serializable;

public class XyworkbookModularInfor implements Serializable {
	public XyworkbookModularInfor() {
		super();
	}

	/**
	 * Fills only the three IDs that equals checks first; ModuleID stays null, so such an object
	 * equals nothing except itself until ModuleID is set.
	 */
	public XyworkbookModularInfor(String bookID, String firstTitleID,
			String secondTitleID) {
		super();
		BookID = bookID;
		FirstTitleID = firstTitleID;
		SecondTitleID = secondTitleID;
	}
	/**
     * 主键id
     */	
	private int id;
    /**
     * 模块id
     */	
	private String ModuleID;
    /**
     * 模块名称
     */
	private String ModuleName;

    /**
     * 对应的书的ID
     */
	private String BookID;
    /**
     * 书的第一级（类）的ID
     */
	private String FirstTitleID;
    /**
     * 书的第一级（类）的title
     */
	private String FirstTitle;
    /**
     * 书的第二级（课）的ID
     */
	private String SecondTitleID;
    /**
     * 书的第二级（课）的Title
     */
	private String SecondTitle;
    /**
     * 上一级title的模块id
     */
	private String SuperiorID;
    /**
     * 模块顺序
     */
	private String ModuleSort;
    /**
     * 下载到本地的zip文件路径
     */
	private String zipPath;
    /**
     * unzip解压文件路径
     */
	private String unzipFileName;
    /**
     * 服务器地址
     */
	private String ModuleAddress;
    /**
     * 服务器上此文件MD5值
     */
	private String MD5;
    /**
     * 下载进度
     */
	private float progress = 0;
	 /**
     * 版本ID
     */
	private String ModuleVersion;
    /**
     * 版本顺序
     */
	private String VersionSort;
    /**
     * 激活状态
     */
	private String ActiveState;
	/**
	 * copy and toString both handle this field together with ActiveState, and equals ignores both.
	 */
	private String IsActive; 
    /**
     * 下载状态
     */
	private int downloadingState = 0 ;
    /**
     *增量更新包下载地址 
     */
	private String IncrementalPacketAddress; 
    /**
     * 服务器上此增量文件MD5值
     */
	private String IncrementalPacketMD5;

	/**
	 * Both page bounds start at 0. They appear only in toString, so neither equals nor copy looks
	 * at them.
	 */
	private int startPage = 0;
	private int endPage = 0;
	
	public int getStartPage() {
		return startPage;
	}

	public void setStartPage(int startPage) {
		this.startPage = startPage;
	}

	public int getEndPage() {
		return endPage;
	}

	public void setEndPage(int endPage) {
		this.endPage = endPage;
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
	public String getFirstTitleID() {
		return FirstTitleID;
	}
	public void setFirstTitleID(String firstTitleID) {
		FirstTitleID = firstTitleID;
	}
	public String getFirstTitle() {
		return FirstTitle;
	}
	public void setFirstTitle(String firstTitle) {
		FirstTitle = firstTitle;
	}
	public String getSecondTitleID() {
		return SecondTitleID;
	}
	public void setSecondTitleID(String secondTitleID) {
		SecondTitleID = secondTitleID;
	}
	public String getSecondTitle() {
		return SecondTitle;
	}
	public void setSecondTitle(String secondTitle) {
		SecondTitle = secondTitle;
	}
	public String getSuperiorID() {
		return SuperiorID;
	}
	public void setSuperiorID(String superiorID) {
		SuperiorID = superiorID;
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
	/**
	 * Starts at 0 and goes back to 0 in clearDownInfo. Nothing in this class limits its range.
	 */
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
		ModuleVersion = moduleVersion;
	}
	public String getModuleSort() {
		return ModuleSort;
	}
	public void setModuleSort(String moduleSort) {
		ModuleSort = moduleSort;
	}
	public String getVersionSort() {
		return VersionSort;
	}
	public void setVersionSort(String versionSort) {
		VersionSort = versionSort;
	}

	public int getDownloadingState() {
		return downloadingState;
	}

	public void setDownloadingState(int downloadingState) {
		this.downloadingState = downloadingState;
	}
	public String getIncrementalPacketMD5() {
		return IncrementalPacketMD5;
	}
	public void setIncrementalPacketMD5(String incrementalPacketMD5) {
		IncrementalPacketMD5 = incrementalPacketMD5;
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
		IncrementalPacketAddress = incrementalPacketAddress;
	}
	public String getActiveState() {
		return ActiveState;
	}
	public void setActiveState(String activeState) {
		ActiveState = activeState;
	}
	public String getIsActive() {
		return IsActive;
	}
	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

	@Override
	public boolean equals(Object o) {
		// The checks run in order: BookID, then FirstTitleID, then the second-level rule, then
		// ModuleID. A null BookID, FirstTitleID or ModuleID on this object means the objects are
		// unequal unless they are the same object.
		if (this == o) {
			return true;
		}else{
			if (BookID==null||!BookID.equals(((XyworkbookModularInfor)o).getBookID())) {
				return false;
			}else if(FirstTitleID==null||!FirstTitleID.equals(((XyworkbookModularInfor)o).getFirstTitleID())){
				return false;
			}else if(SecondTitleID==null){
				if (ModuleID==null||!ModuleID.equals(((XyworkbookModularInfor)o).getModuleID())) {
					return false;
				}else{
					return true;
				}
			}else if(SecondTitleID.equals(((XyworkbookModularInfor)o).getSecondTitleID())){
				if (ModuleID==null||!ModuleID.equals(((XyworkbookModularInfor)o).getModuleID())) {
					return false;
				}else{
					return true;
				}
			}else if(SecondTitleID.equals("")){
				if (ModuleID==null||!ModuleID.equals(((XyworkbookModularInfor)o).getModuleID())) {
					return false;
				}else{
					return true;
				}
			}else{
				return false;
			}
		}
	}

	/**
	 * 清除一个对象的下载信息
	 */
	public void clearDownInfo(){
		this.progress = 0;  //下载进度清零
		this.downloadingState = 0;//下载状态清零
	}

	/**
	 * 更新信息
	 */
	public void copy(XyworkbookModularInfor modularInfor){
		// The copy takes 13 fields. It leaves id, zipPath, unzipFileName, progress,
		// downloadingState, ModuleVersion, VersionSort, both incremental-package fields and the
		// page bounds unchanged, so local download data survives the update.
		ModuleID = modularInfor.ModuleID;
        ModuleName = modularInfor.ModuleName;
        BookID = modularInfor.BookID;
        FirstTitleID = modularInfor.FirstTitleID;
        FirstTitle = modularInfor.FirstTitle;
        SecondTitleID = modularInfor.SecondTitleID;
        SecondTitle = modularInfor.SecondTitle;
        SuperiorID = modularInfor.SuperiorID;
        ModuleSort = modularInfor.ModuleSort;
        IsActive = modularInfor.IsActive;
        ActiveState = modularInfor.ActiveState;
        ModuleAddress = modularInfor.ModuleAddress;
        MD5 = modularInfor.MD5;
	}
	
	@Override
	public String toString() {
		// Prints every field, including id and the page bounds, which equals ignores.
		return "ModularInfor [id=" + id + ", ModuleID=" + ModuleID
				+ ", ModuleName=" + ModuleName + ", BookID=" + BookID
				+ ", FirstTitleID=" + FirstTitleID + ", FirstTitle="
				+ FirstTitle + ", SecondTitleID=" + SecondTitleID
				+ ", SecondTitle=" + SecondTitle + ", SuperiorID="
				+ SuperiorID + ", ModuleSort=" + ModuleSort + ", zipPath="
				+ zipPath + ", unzipFileName=" + unzipFileName
				+ ", ModuleAddress=" + ModuleAddress + ", MD5=" + MD5
				+ ", progress=" + progress + ", ModuleVersion="
				+ ModuleVersion + ", VersionSort=" + VersionSort
				+ ", ActiveState=" + ActiveState + ", IsActive=" + IsActive
				+ ", downloadingState=" + downloadingState
				+ ", IncrementalPacketAddress=" + IncrementalPacketAddress
				+ ", IncrementalPacketMD5=" + IncrementalPacketMD5
				+ ", startPage=" + startPage + ", endPage=" + endPage + "]";
	}
}
