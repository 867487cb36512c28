/*
 * Keeps a single process-wide manager that hands out one service per module name, caching each
 * service and recording every new name in a JSON array held in app-named preference storage.
 * Shared collaborators (user, default digital book, classify, action and core module) are
 * registered on the manager and pushed into every service already cached. Core module, user,
 * default book and action are also applied whenever a service is created or looked up. Named books
 * live in a separate map that is pushed to services as a whole. Cleanup reads the stored names
 * back and clears each module not in an exclusion list, creating its service on demand.
 */
package com.cylafen.kinsun.ui.core.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylafen.kinsun.core.CylafenCoreDigitalBook;
import com.cylafen.kinsun.core.CylafenCoreDigitalClassify;
import com.cylafen.kinsun.core.CylafenCoreModule;
import com.cylafen.kinsun.core.CylafenCoreUser;
import com.cylafen.kinsun.core.storage.CylafenCoreStorage;
import com.cylafen.kinsun.ui.core.CylafenCoreApplication;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 模组管理器
 */
public class CylafenCoreModuleManager {
	/**
	 * Preference key whose value is the JSON array of every module name that has had a service
	 * created.
	 */
	private static final String MODULE_GROUP = "ModuleManager_Module_Group";

	/**
	 * Lazily created singleton; it is only assigned inside createServiceManager while the class
	 * lock is held.
	 */
	private static CylafenCoreModuleManager serviceManager;

	/**
	 * 用户服务
	 */
	private CylafenCoreUser mCoreUser;

	/**
	 * 缺省电子书服务
	 */
	private CylafenCoreDigitalBook mCoreDigitalBook;

	/**
	 * 电子书类库服务
	 */
	private CylafenCoreDigitalClassify mCoreDigitalSubject;

	private CylafenCoreAction mCoreAction;

	private CylafenCoreModule mCorModle;

	private CylafenCoreStorage mStorage;

	/**
	 * Module names in the order they were first requested; loaded once in the constructor and
	 * saved back as JSON after each new name is appended.
	 */
	private List<String> moduleSets;

	/**
	 * Service cache keyed by module name; null until first needed, then a synchronized HashMap.
	 */
	private Map<String, CylafenCoreModuleServiceSetter> mCoreServices;

	/**
	 * 指定电子书服务列表
	 */
	private Map<String, CylafenCoreDigitalBook> mDigitalBookSet;

	private CylafenCoreModuleManager() {
		// The app name is passed as both storage arguments, so every manager instance reads and
		// writes the same preference group.
		String appName = CylafenCoreApplication.getInstance().getAppName();
		mStorage = new CylafenCoreStorage(appName, appName);
		String modulesStr = mStorage.sharePreGet(CylafenCoreApplication.getInstance(), MODULE_GROUP);
		// A stored value that is missing, empty or not starting with "[" is discarded and the list
		// starts empty; for example "[\"read\",\"shop\"]" yields the list read, shop.
		if (modulesStr == null || "".equals(modulesStr) || !modulesStr.startsWith("[")) {
			mStorage.sharePreRemo(CylafenCoreApplication.getInstance(), MODULE_GROUP);
			moduleSets = new ArrayList<String>();
		} else {
			Gson gson = new Gson();
			Type type = new TypeToken<ArrayList<String>>() {
			}.getType();
			moduleSets = gson.fromJson(modulesStr, type);
		}
	}

	/**
	 * 获取模组服务管理器
	 * 
	 * @return
	 */
	public static CylafenCoreModuleManager getModuleManager() {
		synchronized (CylafenCoreModuleManager.class) {
			createServiceManager();
			return serviceManager;
		}
	}

	/**
	 * 获取模组服务
	 * 
	 * @param moduleName
	 * @return
	 */
	public static synchronized CylafenCoreModuleService getCoreService(String moduleName) {
		synchronized (CylafenCoreModuleManager.class) {
			createServiceManager();
			// A cache hit has the current shared collaborators re-applied. On a miss the service
			// is created and cached, so a second call with the same name gets the cached instance.
			CylafenCoreModuleServiceSetter iService = serviceManager.findCoreModuleService(moduleName);
			if (iService == null) {
				iService = serviceManager.createCoreModuleService(moduleName);
				serviceManager.getCoreServices().put(moduleName, iService);
			}
			return iService;
		}
	}

	private static void createServiceManager() {
		if (serviceManager == null) {
			serviceManager = new CylafenCoreModuleManager();
		}
	}

	private Map<String, CylafenCoreModuleServiceSetter> getCoreServices() {
		if (mCoreServices == null) {
			mCoreServices = Collections.synchronizedMap(new HashMap<String, CylafenCoreModuleServiceSetter>());
		}
		return mCoreServices;
	}

	public CylafenCoreModuleServiceSetter findCoreModuleService(String moduleName) {
		if (mCoreServices == null) {
			mCoreServices = getCoreServices();
		}
		// On a hit, the current core module, user, default book and action are set in a chain, and
		// the result of that chain is returned.
		if (mCoreServices.get(moduleName) != null) {
			return mCoreServices.get(moduleName).serviceCoreModule(mCorModle).serviceUser(mCoreUser)
					.serviceDigitalBook(mCoreDigitalBook).serviceAction(mCoreAction);
		} else {
			return null;
		}
	}

	private CylafenCoreModuleServiceSetter createCoreModuleService(String moduleName) {
		if (mCoreUser != null) {
			CylafenCoreDigitalBook coreBook = mCoreDigitalBook;
		}
		// The name is appended and persisted only the first time it is seen, so repeated creation
		// never adds duplicates to the stored array.
		if (!moduleSets.contains(moduleName)) {
			moduleSets.add(moduleName);
			String modulesStr = new Gson().toJson(moduleSets);
			mStorage.sharePreSave(CylafenCoreApplication.getInstance(), MODULE_GROUP, modulesStr);
		}
		// New services are built with a back-reference to this manager and receive the same four
		// collaborators that a lookup applies.
		return CylafenCoreModuleServiceImpl.newInstance(this, moduleName).serviceCoreModule(mCorModle)
				.serviceUser(mCoreUser).serviceDigitalBook(mCoreDigitalBook).serviceAction(mCoreAction);
	}

	/**
	 * 获取缺省用户服务
	 * 
	 * @return
	 */
	public CylafenCoreUser getServiceUser() {
		return mCoreUser;
	}

	/**
	 * 获取缺省电子书服务
	 * 
	 * @return
	 */
	public CylafenCoreDigitalBook getServiceDigitalBook() {
		return mCoreDigitalBook;
	}

	/**
	 * 获取电子书类库服务
	 * 
	 * @return
	 */
	public CylafenCoreDigitalClassify getServiceDigitalSubject() {
		return mCoreDigitalSubject;
	}

	/**
	 * 根据名称获取指定电子书服务
	 * 
	 * @param AppointKey
	 * @return
	 */
	public CylafenCoreDigitalBook getAppointDigitalBook(String AppointKey) {
		// Returns null both before any named book is registered and for an unknown key.
		if (mDigitalBookSet != null) {
			return mDigitalBookSet.get(AppointKey);
		}
		return null;
	}

	public CylafenCoreAction getServiceCoreAction() {
		return mCoreAction;
	}

	public CylafenCoreModule getServiceCoreModle() {
		return mCorModle;
	}

	/**
	 * Each single-argument register method follows this pattern: store the value as the default,
	 * then push it to every cached service. Services created later receive it at creation instead.
	 */
	public void regeditCorModule(CylafenCoreModule iCoreModle) {
		synchronized (CylafenCoreModuleManager.class) {
			this.mCorModle = iCoreModle;
			if (mCoreServices != null) {
				this.refreshCorModule(mCorModle);
			}
		}
	}

	/**
	 * 注册用户服务
	 * 
	 * @param iUser
	 */
	public void regeditCoreUser(CylafenCoreUser iUser) {
		synchronized (CylafenCoreModuleManager.class) {
			this.mCoreUser = iUser;
			if (mCoreServices != null) {
				this.refreshCoreServices(mCoreUser);
			}
		}
	}

	/**
	 * 注册用户服务
	 * 
	 * @param iUser
	 */
	public void regeditCoreUser(String moduleName, CylafenCoreUser iUser) {
		// Per-module override: it only reaches a service that is already cached, does nothing
		// otherwise, and leaves the manager's default user unchanged.
		synchronized (CylafenCoreModuleManager.class) {
			if (mCoreServices != null) {
				CylafenCoreModuleServiceSetter iCoreSetter = mCoreServices.get(moduleName);
				if (iCoreSetter != null) {
					iCoreSetter.serviceModuleUser(iUser);
				}
			}
		}
	}

	/**
	 * 注册电子书类库服务
	 * 
	 * @param iDigitalSubject
	 */
	public void regeditDigitalSubject(CylafenCoreDigitalClassify iDigitalSubject) {
		synchronized (CylafenCoreModuleManager.class) {
			this.mCoreDigitalSubject = iDigitalSubject;
			if (mCoreServices != null) {
				this.refreshCoreServices(mCoreDigitalSubject);
			}
		}
	}

	/**
	 * 注册缺省电子书服务
	 * 
	 * @param iDigitalBook
	 */
	public void regeditDigitalBook(CylafenCoreDigitalBook iDigitalBook) {
		synchronized (CylafenCoreModuleManager.class) {
			this.mCoreDigitalBook = iDigitalBook;
			if (mCoreServices != null) {
				this.refreshCoreServices(mCoreDigitalBook);
			}
		}
	}

	/**
	 * 注册SDK服务
	 * 
	 * @param iCoreModle
	 */
	public void regeditCoreAction(CylafenCoreAction iCoreModle) {
		synchronized (CylafenCoreModuleManager.class) {
			this.mCoreAction = iCoreModle;
			if (mCoreServices != null) {
				this.refreshCoreServices(mCoreAction);
			}
		}
	}

	public void regeditAppointBook(String iAppointName, CylafenCoreDigitalBook iCoreModle) {
		synchronized (CylafenCoreModuleManager.class) {
			if (mDigitalBookSet == null) {
				mDigitalBookSet = Collections.synchronizedMap(new HashMap<String, CylafenCoreDigitalBook>());
			}
			// Replaces any earlier book under the same name. It also makes this book the new
			// default, then pushes the whole named-book map to every cached service.
			if (mDigitalBookSet.containsKey(iAppointName)) {
				mDigitalBookSet.remove(iAppointName);
			}
			mDigitalBookSet.put(iAppointName, iCoreModle);
			this.mCoreDigitalBook = iCoreModle;
			if (mCoreServices != null) {
				this.refreshCoreServices(mDigitalBookSet);
			}
		}
	}

	/**
	 * Empties the manager's named-book map and asks every cached service to drop its own named
	 * books.
	 */
	public void clearAppointBooks() {
		synchronized (CylafenCoreModuleManager.class) {
			if (mDigitalBookSet != null) {
				mDigitalBookSet.clear();
			}
			if (mCoreServices != null) {
				this.clearCoreServicesAppointBooks();
			}
		}
	}

	/**
	 * 注册指定电子书服务
	 * 
	 * @param iDigitalBook
	 */
	public void regeditDigitalBook(String iTitleName, CylafenCoreDigitalBook iDigitalBook) {
		synchronized (CylafenCoreModuleManager.class) {
			if (mCoreServices != null) {
				// The first argument is used as a module name to find a cached service, not as a
				// book title; nothing happens if that module has no service yet.
				CylafenCoreModuleServiceSetter iCoreSetter = mCoreServices.get(iTitleName);
				if (iCoreSetter != null) {
					iCoreSetter.serviceMoudleDigitalBook(iDigitalBook);
				}
			}
		}
	}

	/**
	 * The refresh helpers all walk the cache keys, skip null entries and call one setter on each
	 * service; they are only called while the caller holds the class lock.
	 */
	private void refreshCoreServices(CylafenCoreAction iCoreAction) {
		Set<String> keySet = mCoreServices.keySet();
		Iterator<String> iKeys = keySet.iterator();
		while (iKeys.hasNext()) {
			String key = iKeys.next();
			CylafenCoreModuleServiceSetter setModle = mCoreServices.get(key);
			if (setModle != null) {
				setModle.serviceAction(iCoreAction);
			}
		}
	}

	private void refreshCoreServices(CylafenCoreUser iCoreUser) {
		Set<String> keySet = mCoreServices.keySet();
		Iterator<String> iKeys = keySet.iterator();
		while (iKeys.hasNext()) {
			String key = iKeys.next();
			CylafenCoreModuleServiceSetter setModle = mCoreServices.get(key);
			if (setModle != null) {
				setModle.serviceUser(iCoreUser);
			}
		}
	}

	private void refreshCoreServices(CylafenCoreDigitalClassify iDigitalSubject) {
		Set<String> keySet = mCoreServices.keySet();
		Iterator<String> iKeys = keySet.iterator();
		while (iKeys.hasNext()) {
			String key = iKeys.next();
			CylafenCoreModuleServiceSetter setModle = mCoreServices.get(key);
			if (setModle != null) {
				setModle.serviceDigitalSubject(iDigitalSubject);
			}
		}
	}

	private void refreshCoreServices(CylafenCoreDigitalBook iBook) {
		Set<String> keySet = mCoreServices.keySet();
		Iterator<String> iKeys = keySet.iterator();
		while (iKeys.hasNext()) {
			String key = iKeys.next();
			CylafenCoreModuleServiceSetter setModle = mCoreServices.get(key);
			if (setModle != null) {
				setModle.serviceDigitalBook(iBook);
			}
		}
	}

	private void refreshCoreServices(Map<String, CylafenCoreDigitalBook> iBookSet) {
		Set<String> keySet = mCoreServices.keySet();
		Iterator<String> iKeys = keySet.iterator();
		while (iKeys.hasNext()) {
			String key = iKeys.next();
			CylafenCoreModuleServiceSetter setModle = mCoreServices.get(key);
			if (setModle != null) {
				setModle.addAppointDigitalBook(iBookSet);
			}
		}
	}

	private void clearCoreServicesAppointBooks() {
		Set<String> keySet = mCoreServices.keySet();
		Iterator<String> iKeys = keySet.iterator();
		while (iKeys.hasNext()) {
			String key = iKeys.next();
			CylafenCoreModuleServiceSetter setModle = mCoreServices.get(key);
			if (setModle != null) {
				setModle.clearAppointDigitalBooks();
			}
		}
	}

	private void refreshCorModule(CylafenCoreModule iCorModle) {
		Set<String> keySet = mCoreServices.keySet();
		Iterator<String> iKeys = keySet.iterator();
		while (iKeys.hasNext()) {
			String key = iKeys.next();
			CylafenCoreModuleServiceSetter setModle = mCoreServices.get(key);
			if (setModle != null) {
				setModle.serviceCoreModule(iCorModle);
			}
		}
	}

	/**
	 * 清除所有模组数据（排除指定模组）
	 * 
	 * @param exModules
	 */
	public void clearAllModuleData(List<String> exModules) {
		// Names come from storage rather than the in-memory cache, so getCoreService may create,
		// cache and persist services for modules not yet used in this process before clearing
		// them.
		List<String> allModuleNames = getAllModuleName();
		for (int m = 0; m < allModuleNames.size(); m++) {
			String name = allModuleNames.get(m);
			boolean b = needCleanModuleData(name, exModules);
			if (b) {
				getCoreService(name).iStorage().clearModuleData();
			}
		}
	}

	/**
	 * 清除所有模组目录（排除指定模组）
	 * 
	 * @param appDir
	 * @param exModules
	 */
	public void clearAllModuleDir(File appDir, List<String> exModules) {
		List<String> allModuleNames = getAllModuleName();
		for (int m = 0; m < allModuleNames.size(); m++) {
			String name = allModuleNames.get(m);
			boolean b = needCleanModuleData(name, exModules);
			if (b) {
				// Clears each non-excluded module's directory through its own storage service.
				getCoreService(name).iStorage().clearModuleDir();
			}
		}
	}

	private boolean needCleanModuleData(String name, List<String> exModules) {
		if (exModules != null) {
			for (int d = 0; d < exModules.size(); d++) {
				// Prefixing "" turns a null exclusion entry into the text "null", so comparison
				// never throws. For example, name "read" with exclusions [null, "read"] returns
				// false on the second entry.
				String exName = "" + exModules.get(d);
				if (exName.equals(name)) {
					return false;
				}
			}
		}
		// A null or empty exclusion list means every module is cleaned.
		return true;
	}

	private List<String> getAllModuleName() {
		String modulesStr = mStorage.sharePreGet(CylafenCoreApplication.getInstance(), MODULE_GROUP);
		// An invalid stored value yields an empty list here without being removed, unlike in the
		// constructor.
		if (modulesStr == null || "".equals(modulesStr) || !modulesStr.startsWith("[")) {
			return new ArrayList<String>();
		} else {
			Gson gson = new Gson();
			// Parsing into a HashSet collapses any duplicate names, but the returned list does not
			// keep the stored creation order.
			Type type = new TypeToken<HashSet<String>>() {
			}.getType();
			HashSet<String> set = gson.fromJson(modulesStr, type);
			List<String> list = new ArrayList<String>();
			Iterator<String> iMs = set.iterator();
			while (iMs.hasNext()) {
				list.add("" + iMs.next());
			}
			return list;
		}
	}
}
