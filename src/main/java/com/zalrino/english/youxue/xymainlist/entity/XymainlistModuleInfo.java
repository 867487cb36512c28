/*
 * Extends the base module description with the catalogue position the module sits under:
 * first-level, second-level and superior ids and titles. It adds display data: show name, sound,
 * drawable resource ids for the normal and pressed states, and usage flags. equals adds the
 * catalogue ids to the base identity, and XymainCourseModules relies on it to match old and new
 * modules. update copies the server-side fields from a fresh instance onto an existing one,
 * leaving download progress, state, task, versions, local paths and display fields as they were.
 */
package com.zalrino.english.youxue.xymainlist.entity;

import com.zalrino.english.R;

public class XymainlistModuleInfo extends XymainlistBaseModuleInfo {

	private String FirstTitleID;
	private String FirstTitle;
	private String SecondTitleID;
	private String SecondTitle;
	private String SuperiorID;
	/** 模块名显示 */
	private String mShowName;
	/** 模块点读音频 */
	private String mModularSound;
	/** 模块是否可用使用 */
	private boolean mAvaialbeUse;

	private String mStaticesEvent;
	
	private String mModularCodeName;
	
	private boolean mIsBinderOnCourse;
	
	private boolean mIsFreeModule;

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

	/**
	 * Package-private flag read by both isUnzipModular and isUnZipModule and set only through
	 * setUnZipModule.
	 */
	boolean isUnZipModule = false;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;

		// o is cast without a type check. BookID and FirstTitleID must be non-null on this object
		// and equal on both sides; the second-level id then decides whether ModuleID is compared.
		if (getBookID() != null && getBookID().equals(((XymainlistModuleInfo) o).getBookID()) && FirstTitleID != null && FirstTitleID.equals(((XymainlistModuleInfo) o).getFirstTitleID()))
		{
			// A null or empty second-level id on this side matches any second-level id on the
			// other side, so the check is one-sided. A receiver (b1,f1,null,m1) equals
			// (b1,f1,s2,m1), but the reverse call returns false because s2 is neither equal to
			// null nor empty.
			if (SecondTitleID == null) {
				if (getModuleID() != null && getModuleID().equals(((XymainlistModuleInfo) o).getModuleID())) {
					return true;
				} else {
					return false;
				}
			} else if (SecondTitleID.equals(((XymainlistModuleInfo) o).getSecondTitleID())) {
				if (getModuleID() != null && getModuleID().equals(((XymainlistModuleInfo) o).getModuleID())) {
					return true;
				} else {
					return false;
				}
			} else if (SecondTitleID.equals("")) {
				if (getModuleID() != null && getModuleID().equals(((XymainlistModuleInfo) o).getModuleID())) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else
			return false;
	}

	/**
	 * Copies ids, titles, sort, activation flags, address and MD5 from modularInfor.
	 * ModuleVersion, VersionSort, the incremental package fields, zip paths, progress, download
	 * state and the display fields are not touched.
	 */
	public void update(XymainlistModuleInfo modularInfor) {
		setModuleID(modularInfor.getModuleID());
		setModuleName(modularInfor.getModuleName());
		setBookID(modularInfor.getBookID());
		FirstTitleID = modularInfor.FirstTitleID;
		FirstTitle = modularInfor.FirstTitle;
		SecondTitleID = modularInfor.SecondTitleID;
		SecondTitle = modularInfor.SecondTitle;
		SuperiorID = modularInfor.SuperiorID;
		setModuleSort(modularInfor.getModuleSort());
		setIsActive(modularInfor.getIsActive());
		setActiveState(modularInfor.getActiveState());
		setModuleAddress(modularInfor.getModuleAddress());
		setMD5(modularInfor.getMD5());
	}

	public boolean isUnzipModular() {
		return isUnZipModule;
	}

	public void setUnZipModule(boolean isUnZipModule) {
		this.isUnZipModule = isUnZipModule;
	}

	/** 模块默认状态下的模块图片资源 */
	int defaultGif = R.drawable.xymainlist_bg_module_diandu_rjyx_default;
	/** 模块被点击按着状态下的模块图片资源 */
	int pressedGif = R.drawable.xymainlist_bg_module_diandu_rjyx_pressed;

	/**
	 * Holds a fixed drawable resource id until setDefaultGif replaces it; pressedGif works the
	 * same way for the pressed state.
	 */
	public int getDefaultGif() {
		return defaultGif;
	}

	public void setDefaultGif(int defaultGif) {
		this.defaultGif = defaultGif;
	}

	public int getPressedGif() {
		return pressedGif;
	}

	public void setPressedGif(int pressedGif) {
		this.pressedGif = pressedGif;
	}

	public void setShowName(String name) {
		this.mShowName = name;
	}

	public String getShowName() {
		return mShowName;
	}

	public void setModularSound(String sound) {
		this.mModularSound = sound;
	}

	public String getModularSound() {
		return mModularSound;
	}

	public void setAvaialbeUse(boolean canUse) {
		this.mAvaialbeUse = canUse;
	}

	public boolean isAvaialbeUse() {
		return mAvaialbeUse;
	}

	public boolean isUnZipModule() {
		return isUnZipModule;
	}

	public void setStaticesEvent(String event) {
		this.mStaticesEvent = event;
	}
	
	public String getStaticesEvent(){
		return this.mStaticesEvent;
	}

	public void setIsBinderOnCourse(boolean isBinderOnCourse) {
		mIsBinderOnCourse = isBinderOnCourse;
	}
	
	public boolean isBinderOnCourse(){
		return mIsBinderOnCourse;
	}

	public void setModularCodeName(String modularCodeName) {
		mModularCodeName = modularCodeName;
	}
	
	public String getModularCodeName() {
		return mModularCodeName;
	}

	public void setIsFreeModule(boolean isFreeModular) {
		mIsFreeModule = isFreeModular;
		
	}
	
	public boolean isFreeModule(){
		return mIsFreeModule;
	}
}
