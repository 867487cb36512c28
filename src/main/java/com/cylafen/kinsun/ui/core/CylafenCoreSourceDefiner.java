/*
 * Declares the getters a component uses to reach one module's resources, storage, selected and
 * appointed digital books, subject classification, user, app actions and third-party services.
 * getModuleName() names the module, and moduleService() supplies the backing service.
 */
package com.cylafen.kinsun.ui.core;

import com.cylafen.kinsun.core.CylafenCoreDigitalBook;
import com.cylafen.kinsun.core.CylafenCoreDigitalClassify;
import com.cylafen.kinsun.core.CylafenCoreResource;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.core.CylafenCoreThirdParty;
import com.cylafen.kinsun.core.CylafenCoreUser;
import com.cylafen.kinsun.ui.core.service.CylafenCoreAction;
import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleService;

/**
 * Access to one module's shared data and services. In CylafenCoreInterceptor every accessor goes
 * through moduleService().
 */
public interface CylafenCoreSourceDefiner {

    public abstract String getModuleName();

    public CylafenCoreModuleService moduleService();

    public CylafenCoreResource iResource();
    
    public CylafenCoreStorageSpace iStorage();

    public CylafenCoreDigitalBook iDigitalBooks();

    public CylafenCoreDigitalClassify iDigitalSubject();

    /**
     * The key is forwarded to the module service's iAppointDigitalBooks().
     */
    public CylafenCoreDigitalBook iAppointBooks(String textbookid);

    public CylafenCoreUser iUser();

    /**
     * May return null, and CylafenCoreInterceptor checks it for null before each use.
     */
    public CylafenCoreAction iAppAction();

    public CylafenCoreThirdParty iThirdParty();

}
