/*
 * Base for module-bound network actions: it receives network results as a NetSuccessFailedListener
 * and reaches every module service through getModuleName(). Each accessor resolves the module
 * service from CylafenCoreModuleManager and then delegates to it. The module IP address is read
 * once, in the constructor, and kept for the life of the action. Subclasses supply the module name
 * and a setListener that stores the target for results.
 */
package com.cylafen.kinsun.ui.core;

import com.cylafen.kinsun.core.CylafenCoreDigitalBook;
import com.cylafen.kinsun.core.CylafenCoreDigitalClassify;
import com.cylafen.kinsun.core.CylafenCoreResource;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.core.CylafenCoreThirdParty;
import com.cylafen.kinsun.core.CylafenCoreUser;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.service.CylafenCoreAction;
import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleManager;
import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleService;

/**
 * Every service accessor looks up the module service by getModuleName() on each call, so
 * getModuleName() must name a module registered with CylafenCoreModuleManager.
 */
public abstract class CylafenCoreActionDo implements NetSuccessFailedListener, CylafenCoreSourceDefiner {
    protected NetSuccessFailedListener listener;
    protected final String ModuleIPAddress;

    public CylafenCoreActionDo() {
        // Runs before the subclass constructor body, because iResource() calls the abstract
        // getModuleName() from here. getModuleName() must therefore not depend on fields the
        // subclass sets in its own constructor. The address is a snapshot, so a later
        // regeditModuleIpAddress call does not change this field.
        ModuleIPAddress = iResource().getModuleIpAddress();
    }

    /**
     * Module IP address as registered when this action was created.
     */
    public String getDefaultModuleAddress() {
        return ModuleIPAddress;
    }

    @Override
    public CylafenCoreModuleService moduleService() {
        // Nothing is cached, so each accessor call repeats this lookup and sees whatever service
        // is registered under the name at that moment.
        return CylafenCoreModuleManager.getCoreService(getModuleName());
    }

    @Override
    public CylafenCoreStorageSpace iStorage() {
        return moduleService().iStorage();
    }

    @Override
    public CylafenCoreResource iResource() {
        return moduleService().iResource();
    }

    @Override
    public CylafenCoreDigitalBook iDigitalBooks() {
        return moduleService().iDigitalBooks();
    }

    @Override
    public CylafenCoreDigitalClassify iDigitalSubject() {
        return moduleService().iDigitalSubject();
    }

    @Override
    public CylafenCoreDigitalBook iAppointBooks(String AppointKey) {
        return moduleService().iAppointDigitalBooks(AppointKey);
    }

    @Override
    public CylafenCoreUser iUser() {
        return moduleService().iUser();
    }

    @Override
    public CylafenCoreThirdParty iThirdParty() {
        return moduleService().iThirdParty();
    }

    @Override
    public CylafenCoreAction iAppAction() {
        return moduleService().iAppAction();
    }

    @Override
    public abstract String getModuleName();

    /**
     * Returning the action lets a caller chain creation and listener setup in one expression.
     */
    public abstract CylafenCoreActionDo setListener(NetSuccessFailedListener listener);

}
