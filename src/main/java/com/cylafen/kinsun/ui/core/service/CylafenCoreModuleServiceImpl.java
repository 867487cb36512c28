/*
 * Gives one module its user, subject, book, action and core module, preferring values set through
 * the chained setters and otherwise asking the owning manager. Storage, resource and third-party
 * services are built on first use and then cached; the resource service is built from the storage
 * service. Cache clearing wipes the local cache dirs, the SD-card app directory, downloader tasks
 * and Fresco caches, and only the manager's per-module clearing receives the filter list. It also
 * has helpers for emptiness checks and for turning "/Date(ms+zone)/" or "yyyy-MM-dd'T'HH:mm:ss"
 * strings into dates.
 */
package com.cylafen.kinsun.ui.core.service;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.liulishuo.filedownloader.FileDownloader;
import com.cylafen.kinsun.core.CylafenCoreDigitalBook;
import com.cylafen.kinsun.core.CylafenCoreDigitalClassify;
import com.cylafen.kinsun.core.CylafenCoreModule;
import com.cylafen.kinsun.core.CylafenCoreResource;
import com.cylafen.kinsun.core.CylafenCoreResourceServiceImpl;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.core.CylafenCoreStorageSpaceServiceImpl;
import com.cylafen.kinsun.core.CylafenCoreThirdParty;
import com.cylafen.kinsun.core.CylafenCoreThirdPartyServiceImpl;
import com.cylafen.kinsun.core.CylafenCoreUser;
import com.cylafen.kinsun.core.util.FileDirUtils;
import com.cylafen.kinsun.core.util.FileOperate;
import com.cylafen.kinsun.core.util.FileSizeUtil;
import com.cylafen.kinsun.core.util.SDCardUtils;
import com.cylafen.kinsun.ui.core.CylafenCoreApplication;

import java.io.File;
import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * One instance per module name, created only through newInstance, so callers see it through the
 * setter interface.
 */
public class CylafenCoreModuleServiceImpl implements CylafenCoreModuleServiceSetter {

	/** 存放appName */
	String appName;

	/** apk包名，以包名为单位创建文件夹 */
	String packageName;

	/** 上下文 */
	Context context;

	/**
	 * Fallback source for every getter whose local field is null, and the target of the
	 * module-wide clearing calls.
	 */
	private CylafenCoreModuleManager ownerService;
	private CylafenCoreUser mCylafenCoreUser;
	private CylafenCoreAction mCoreAction;
	/**
	 * Takes priority over mCylafenCoreUser in iUser.
	 */
	private CylafenCoreUser mModuleCoreUser;
	private CylafenCoreDigitalClassify mCoreDigitalSubject;
	private CylafenCoreDigitalBook mCoreDigitalBook;
	private CylafenCoreDigitalBook mModuleCoreDigitalBook;
	private CylafenCoreModule mCoreModule;
	/**
	 * When non-null, this map fully replaces the manager lookup, so a key missing from it yields
	 * null instead of falling back.
	 */
	private Map<String, CylafenCoreDigitalBook> mDigitalBookSet;
	private CylafenCoreResource mCoreResource;
	String moduleName;
	private CylafenCoreStorageSpace mCoreStorageSpace;
	private CylafenCoreThirdParty mCoreThirdParty;

	/** 存放appDir(appName/包名/) */
	String appDir;
	
	/**
	 * appDir is relative and ends with a separator; appName "Demo" and package "a.b" give
	 * "Demo/a.b/", which getAppDir appends to the SD-card root.
	 */
	private CylafenCoreModuleServiceImpl(CylafenCoreModuleManager ownerService, String moduleName) {
		this.appName = CylafenCoreApplication.getInstance().getAppName();
		this.context = CylafenCoreApplication.getInstance();
		this.moduleName = moduleName;
		this.ownerService = ownerService;
		this.packageName = context.getPackageName();
		this.appDir = appName + File.separator + packageName + File.separator;
	}

	static CylafenCoreModuleServiceSetter newInstance(CylafenCoreModuleManager ownerService, String moduleName) {
		return new CylafenCoreModuleServiceImpl(ownerService, moduleName);
	}

	@Override
	public CylafenCoreUser iUser() {
		// Resolution order is module user, then the user from serviceUser, then the manager's
		// user; passing null to a setter restores the next fallback.
		return mModuleCoreUser != null ? mModuleCoreUser : mCylafenCoreUser != null ? mCylafenCoreUser : ownerService.getServiceUser();
	}

	@Override
	public CylafenCoreDigitalClassify iDigitalSubject() {
		return mCoreDigitalSubject == null ? ownerService.getServiceDigitalSubject() : mCoreDigitalSubject;
	}

	@Override
	public CylafenCoreDigitalBook iDigitalBooks() {
		// If a subject resolves, locally or from the manager, the book is looked up by that
		// subject's classify ID and the module book and plain book are ignored. The module book,
		// then the local book, then the manager's book are used only when there is no subject.
		if (iDigitalSubject() != null) {
			String appointKey = iDigitalSubject().getDigitalClassifyID();
			return mDigitalBookSet == null ? ownerService.getAppointDigitalBook(appointKey) : mDigitalBookSet.get(appointKey);
		}
		return mModuleCoreDigitalBook != null ? mModuleCoreDigitalBook : mCoreDigitalBook == null ? ownerService.getServiceDigitalBook() : mCoreDigitalBook;
	}

	@Override
	public CylafenCoreDigitalBook iAppointDigitalBooks(String appointKey) {
		// With a map set, a missing key returns null without asking the manager.
		return mDigitalBookSet == null ? ownerService.getAppointDigitalBook(appointKey) : mDigitalBookSet.get(appointKey);
	}

	@Override
	public CylafenCoreAction iAppAction() {
		return mCoreAction == null ? ownerService.getServiceCoreAction() : mCoreAction;
	}

	@Override
	public CylafenCoreResource iResource() {
		if (mCoreResource == null) {
			// Calling iStorage here builds and caches the storage service first if needed, so both
			// are fixed after the first call.
			mCoreResource = CylafenCoreResourceServiceImpl.newCoreResourceService(context, iStorage(), this.moduleName);
		}
		return mCoreResource;
	}

	@Override
	public CylafenCoreStorageSpace iStorage() {
		if (mCoreStorageSpace == null) {
			// Built from appDir, appName and moduleName as captured in the constructor.
			mCoreStorageSpace = CylafenCoreStorageSpaceServiceImpl.newCoreStorageSpaceService(context, appDir, appName, this.moduleName);
		}
		return mCoreStorageSpace;
	}

	@Override
	public CylafenCoreThirdParty iThirdParty() {
		if (mCoreThirdParty == null) {
			mCoreThirdParty = CylafenCoreThirdPartyServiceImpl.newCoreThirdPartyService();
		}
		return mCoreThirdParty;
	}
	

	/** 获取 App名称 */
	@Override
	public String getAppName() {
		// Reads the application each call rather than the appName field captured at construction.
		return CylafenCoreApplication.getApplication().getAppName();
	}

	/** 获取 App id */
	@Override
	public String getAppId() {
		return CylafenCoreApplication.getApplication().getAppId();
	}

	/** 获取 App 微信应用id */
	@Override
	public String getWxAppId() {
		return CylafenCoreApplication.getApplication().getWxAppId();
	}

	@Override
	public Activity currentActivity() {
		return CylafenCoreApplication.getApplication().currentActivity();
	}

	/**
	 * 返回App
	 */
	@Override
	public CylafenCoreApplication currentApplication() {
		return CylafenCoreApplication.getApplication();
	}

	/**
	 * 清除所有缓存
	 */
	@Override
	public void clearAppCacheData(List<String> filter) {
		// 清除cache文件夹
		FileOperate.deleteFileOrDir(context.getCacheDir());
		// 清除files下的NetCache文件夹
		FileOperate.deleteFileOrDir(new File(context.getFilesDir(), "NetCache"));
		// 清除外部存储的cache文件夹
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// getExternalCacheDir can return null when external storage is unavailable, so it is
			// only used when the state is MEDIA_MOUNTED.
			FileOperate.deleteFileOrDir(context.getExternalCacheDir());
		}
		// 清空sd卡下App目录中的内容
		FileOperate.deleteFileInDir(getAppDir());
		// 清除所有module类在cache目录下的指定数据
		ownerService.clearAllModuleDir(getAppDir(), filter);
		// 清除FileDownloader的任务数据
		FileDownloader.getImpl().clearAllTaskData();
		// 清除Fresco缓存
		clearFrescoCache();
		// 清除所有module类 中Data 里的数据
		ownerService.clearAllModuleData(filter);
	}

	@Override
	public double getAppCahceSize() {
		// getAppDir creates the directory and its .nomedia marker if absent, so measuring the size
		// can also create them.
		double cacheSize = FileSizeUtil.getFileOrFilesSize(getAppDir().getAbsolutePath(), 3);
		return cacheSize;
	}

	/**
	 * 清除Fresco缓存
	 */
	public void clearFrescoCache() {
		ImagePipeline imagePipeline = Fresco.getImagePipeline();
		imagePipeline.clearMemoryCaches();
		imagePipeline.clearDiskCaches();
		// 同时清除内存和磁盘缓存
		imagePipeline.clearCaches();
	}

	/**
	 * 获取sd卡下App目录(appName/包名/)，不存在则创建
	 * 
	 * @return App目录
	 */
	@Override
	public File getAppDir() {
		// 获取sd卡根目录
		String rootPath = SDCardUtils.getSDCardRootPath();
		String appDirpath = rootPath + appDir;
		// The .nomedia marker is only written when an SD-card root path was found.
		if (rootPath != null) {
			// 设置该文件夹不被相册扫描
			FileDirUtils.createNomedia(appDirpath);
		}
		File fileDir = new File(appDirpath);
		// The directory is created if missing; the File is returned either way.
		FileDirUtils.createOrExistsDir(fileDir);
		return fileDir;
	}

	/******************                 Setter                             ********************/
	
	@Override
	public CylafenCoreModuleServiceSetter serviceUser(CylafenCoreUser coreUser) {
		// Each setter returns this so calls can be chained, and a null argument makes the matching
		// getter fall back again.
		mCylafenCoreUser = coreUser;
		return this;
	}

	@Override
	public CylafenCoreModuleServiceSetter serviceModuleUser(CylafenCoreUser coreUser) {
		mModuleCoreUser = coreUser;
		return this;
	}

	@Override
	public CylafenCoreModuleServiceSetter serviceDigitalSubject(CylafenCoreDigitalClassify coreDigitalSubject) {
		mCoreDigitalSubject = coreDigitalSubject;
		return this;
	}

	@Override
	public CylafenCoreModuleServiceSetter serviceDigitalBook(CylafenCoreDigitalBook coreDigitalBook) {
		mCoreDigitalBook = coreDigitalBook;
		return this;
	}

	@Override
	public CylafenCoreModuleServiceSetter addAppointDigitalBook(Map<String, CylafenCoreDigitalBook> bookSet) {
		// The caller's map is stored directly, so later changes to it are visible here and
		// clearAppointDigitalBooks empties the caller's own map.
		mDigitalBookSet = bookSet;
		return this;
	}

	@Override
	public CylafenCoreModuleServiceSetter clearAppointDigitalBooks() {
		// Clearing leaves an empty, non-null map, so appointed-book lookups then return null
		// instead of using the manager.
		if (mDigitalBookSet != null) {
			mDigitalBookSet.clear();
		}
		return this;
	}

	@Override
	public CylafenCoreModuleServiceSetter serviceAction(CylafenCoreAction coreAction) {
		mCoreAction = coreAction;
		return this;
	}

	@Override
	public CylafenCoreModuleServiceSetter serviceMoudleDigitalBook(CylafenCoreDigitalBook digitalBook) {
		mModuleCoreDigitalBook = digitalBook;
		return this;
	}

	@Override
	public CylafenCoreModuleServiceSetter serviceCoreModule(CylafenCoreModule coreModule) {
		mCoreModule = coreModule;
		return this;
	}

	@Override
	public CylafenCoreModule iCoreModule() {
		// Returns the module set by serviceCoreModule, otherwise the manager's module.
		return mCoreModule != null ? mCoreModule : mCoreModule == null ? ownerService.getServiceCoreModle() : mCoreModule;
	}

	@Override
	public void initModuleCore() {
		// Registers a new default module with the manager; mCoreModule stays untouched, so a
		// module set locally still wins in iCoreModule.
		ownerService.regeditCorModule(new CylafenCoreModule());
	}

	@Override
	public boolean isEmpty(Object obj) {
		// "" and the literal string "null" count as empty, while " " does not. Arrays,
		// collections, maps and sparse arrays are empty at size zero, and SparseLongArray is only
		// checked on API 18 and above, so below that it returns false.
		if (obj == null) {
			return true;
		} else if ((obj instanceof String) && (obj.toString().length() == 0)) {
			return true;
		} else if ((obj instanceof String) && ("null".equals(obj + ""))) {
			return true;
		} else if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
			return true;
		} else if ((obj instanceof Collection<?>) && (((Collection<?>) obj).isEmpty())) {
			return true;
		} else if ((obj instanceof Map<?, ?>) && ((Map<?, ?>) obj).isEmpty()) {
			return true;
		} else if ((obj instanceof SparseArray<?>) && ((SparseArray<?>) obj).size() == 0) {
			return true;
		} else if ((obj instanceof SparseBooleanArray) && ((SparseBooleanArray) obj).size() == 0) {
			return true;
		} else if ((obj instanceof SparseIntArray) && ((SparseIntArray) obj).size() == 0) {
			return true;
		} else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) && (obj instanceof SparseLongArray) && ((SparseLongArray) obj).size() == 0) {
			return true;
		}
		return false;
	}

	@Override
	public String getShowTime(String time) {
		// A null pattern makes getShowTime use "yyyy/MM/dd".
		return getShowTime(time, null);
	}

	@Override
	public Date getShowDate(Object object) {
		// A Date is returned as is; any object that is neither Date nor String leaves time null
		// and returns null, as does a string that cannot be parsed.
		Date date = null;
		String time = null;
		if (object instanceof Date) {
			date = (Date) object;
		} else if (object instanceof String) {
			time = (String) object;
		}
		if (date == null) {
			try {
				if (TextUtils.isEmpty(time)) {
					return null;
				}
				// /Date(1464859005827+0800)/
				String date_temp = time.replace("/Date(", "").replace(")/", "").replaceAll("^(-?\\d+)[+-]\\d{4}$", "$1");
				try {
					// 毫秒值
					date = new Date(Long.parseLong(date_temp));
				} catch (Exception e) {
					try {
						// Reached when the text is not a plain number. The pattern uses the
						// default time zone, and parse(String) may accept text that continues
						// after the seconds.
						SimpleDateFormat paraseFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
						date = paraseFmt.parse(date_temp);
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	@Override
	public String getShowTime(Object object, String formatC) {
		// Same parsing as getShowDate, but on failure the original string is returned unchanged. A
		// null or empty string is returned as given, and a non-String, non-Date object gives null.
		String oldTime = null;
		Date date = null;
		if (object instanceof Date) {
			date = (Date) object;
		} else if (object instanceof String) {
			oldTime = (String) object;
		}
		if (date == null) {
			try {
				if (TextUtils.isEmpty(oldTime)) {
					return oldTime;
				}
				// /Date(1464859005827+0800)/
				String date_temp = oldTime.replace("/Date(", "").replace(")/", "").replaceAll("^(-?\\d+)[+-]\\d{4}$", "$1");
				try {
					// 毫秒值
					date = new Date(Long.parseLong(date_temp));
				} catch (Exception e) {
					try {
						SimpleDateFormat paraseFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
						date = paraseFmt.parse(date_temp);
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (date != null) {
			if (formatC != null) {
				// formatC can be any SimpleDateFormat pattern; an invalid pattern throws
				// IllegalArgumentException, which is not caught here.
				SimpleDateFormat formatsss = new SimpleDateFormat(formatC);
				String time = formatsss.format(date);
				return time;
			} else {
				SimpleDateFormat formatsss = new SimpleDateFormat("yyyy/MM/dd");
				String time = formatsss.format(date);
				return time;
			}
		} else {
			return oldTime;
		}
	}

}
