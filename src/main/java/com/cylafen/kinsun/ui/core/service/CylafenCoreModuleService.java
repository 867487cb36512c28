package com.cylafen.kinsun.ui.core.service;

import android.app.Activity;

import com.cylafen.kinsun.core.CylafenCoreDigitalBook;
import com.cylafen.kinsun.core.CylafenCoreDigitalClassify;
import com.cylafen.kinsun.core.CylafenCoreModule;
import com.cylafen.kinsun.core.CylafenCoreResource;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.core.CylafenCoreThirdParty;
import com.cylafen.kinsun.core.CylafenCoreUser;
import com.cylafen.kinsun.ui.core.CylafenCoreApplication;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 模组服务接口类
 */
public interface CylafenCoreModuleService {
	/**
	 * 获取动作服务
	 * 
	 * @return
	 */
	CylafenCoreAction iAppAction();

	/**
	 * 获取用户服务类
	 * 
	 * @return
	 */
	CylafenCoreUser iUser();

	/**
	 * 获取电子书服务
	 * 
	 * @param name
	 * @return
	 */
	CylafenCoreDigitalBook iAppointDigitalBooks(String name);

	/**
	 * 获取缺省电子书服务
	 * 
	 * @return
	 */
	CylafenCoreDigitalBook iDigitalBooks();

	/**
	 * Returns the classify service. The manager hands it to services that already exist when
	 * regeditDigitalSubject is called.
	 */
	CylafenCoreDigitalClassify iDigitalSubject();

	/**
	 * 获取存储空间服务
	 * 
	 * @return
	 */
	CylafenCoreStorageSpace iStorage();

	/**
	 * 获取外部服务
	 * 
	 * @return
	 */
	CylafenCoreThirdParty iThirdParty();

	/**
	 * 初始化接口
	 */
	void initModuleCore();

	/**
	 * 获取资源服务
	 * 
	 * @return
	 */
	CylafenCoreResource iResource();

	/**
	 * 获取当前Activity
	 * 
	 * @return
	 */
	Activity currentActivity();

	/**
	 * 获取当前的APPLICATION
	 * 
	 * @return
	 */
	CylafenCoreApplication currentApplication();

	/**
	 * 获取APPID
	 * 
	 * @return
	 */
	String getAppId();

	/**
	 * 获取微信APPID
	 * 
	 * @return
	 */
	String getWxAppId();

	/**
	 * 获取APP名称
	 * 
	 * @return
	 */
	String getAppName();

	/**
	 * 获取核心模组
	 * 
	 * @return
	 */
	CylafenCoreModule iCoreModule();

	/**
	 * 获取应用程序目录
	 * 
	 * @return
	 */
	File getAppDir();

	/**
	 * 获取应用程序缓存大小
	 * 
	 * @return
	 */
	double getAppCahceSize();

	/**
	 * 清除应用程序缓存
	 * 
	 * @param exModules
	 */
	void clearAppCacheData(List<String> exModules);

	/**
	 * 判断空
	 * 
	 * @param iEmpty
	 * @return
	 */
	boolean isEmpty(Object iEmpty);

	/**
	 * 获取显示时间
	 * 
	 * @param iTime
	 * @return
	 */
	String getShowTime(String iTime);
	
	/**
	 * 获取显示时间
	 * 
	 * @param iTime
	 * @return
	 */
	String getShowTime(Object iTime,String iFormat);
	
	/**
	 * Counterpart of getShowTime that yields a Date instead of display text. The argument is
	 * untyped, so the accepted input kinds are up to the implementation.
	 */
	Date getShowDate(Object iDate);
}
