/*
 * Adds chained setters to the module service that install per-module values ahead of the
 * manager's. Each returns the same service, so calls can be chained.
 */
package com.cylafen.kinsun.ui.core.service;

import com.cylafen.kinsun.core.CylafenCoreDigitalBook;
import com.cylafen.kinsun.core.CylafenCoreDigitalClassify;
import com.cylafen.kinsun.core.CylafenCoreModule;
import com.cylafen.kinsun.core.CylafenCoreUser;

import java.util.Map;

public interface CylafenCoreModuleServiceSetter extends CylafenCoreModuleService{

	CylafenCoreModuleServiceSetter serviceUser(CylafenCoreUser coreUser);
	/**
	 * A user set here is preferred over one set by serviceUser when the user is resolved.
	 */
	CylafenCoreModuleServiceSetter serviceModuleUser(CylafenCoreUser user);
	CylafenCoreModuleServiceSetter serviceDigitalSubject(CylafenCoreDigitalClassify coreDigitalSubject);
	CylafenCoreModuleServiceSetter serviceDigitalBook(CylafenCoreDigitalBook coreDigitalBook);
	/**
	 * The shown implementation keeps the given map itself instead of a copy.
	 */
	CylafenCoreModuleServiceSetter addAppointDigitalBook(Map<String, CylafenCoreDigitalBook> bookSet);
	CylafenCoreModuleServiceSetter clearAppointDigitalBooks();
	CylafenCoreModuleServiceSetter serviceAction(CylafenCoreAction coreAction);
	CylafenCoreModuleServiceSetter serviceMoudleDigitalBook(CylafenCoreDigitalBook digitalBook);
	CylafenCoreModuleServiceSetter serviceCoreModule(CylafenCoreModule coreModule);

}
