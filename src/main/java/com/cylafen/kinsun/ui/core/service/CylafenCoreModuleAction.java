/*
 * Gives the shorter goToUserLogin, goToSelectDigitalBooks and goToAppPay overloads a shared body
 * that forwards each one to its full form with null in the left-out callback slots. Subclasses
 * supply the full forms and the permission methods, which the class leaves abstract. gotoAppAction
 * is implemented as a no-op.
 */
package com.cylafen.kinsun.ui.core.service;

import com.cylafen.kinsun.core.CylafenCoreOnResult;
import com.cylafen.kinsun.core.application.SimpleNavigationCallback;

/**
 * 实现VisualingCoreAction的完结类，
 * 为第三方继承此服务使用 {@link CylafenCoreAction}
 */

public abstract class CylafenCoreModuleAction implements CylafenCoreAction {

    /**
     * The body ignores every argument, so a subclass that needs gotoAppAction must override it.
     */
    @Override
    public void gotoAppAction(String action, String targetUri, SimpleNavigationCallback navigationCallback, CylafenCoreOnResult onResult) {

    }

    @Override
    public void goToUserLogin(String loginRoute){
        // Both callbacks are null here, so the full form must accept null for either one.
        this.goToUserLogin(loginRoute, null,null);
    }

    @Override
    public void goToUserLogin(String loginRoute, SimpleNavigationCallback simpleNavigationCallback) {
        this.goToUserLogin(loginRoute,simpleNavigationCallback,null);
    }

    @Override
    public void goToUserLogin(String loginRoute, CylafenCoreOnResult onResult) {
        this.goToUserLogin(loginRoute, null,onResult);

    }

    @Override
    public void goToSelectDigitalBooks(String appListUri) {
        this.goToSelectDigitalBooks(appListUri, null, null);

    }

    @Override
    public void goToSelectDigitalBooks(String appListUri, SimpleNavigationCallback simpleNavigationCallback) {
        this.goToSelectDigitalBooks(appListUri, simpleNavigationCallback,null);
    }

    @Override
    public void goToSelectDigitalBooks(String appListUri, CylafenCoreOnResult onResult) {
        this.goToSelectDigitalBooks(appListUri, null,onResult);
    }

    /**
     * travelIds is passed on as the same array, so the full form receives exactly what the caller
     * gave.
     */
    @Override
    public void goToAppPay(String appListUri, String... travelIds) {
        this.goToAppPay(appListUri, null, null , travelIds);
    }

    @Override
    public void goToAppPay(String appListUri, SimpleNavigationCallback simpleNavigationCallback, String... travelIds) {
        this.goToAppPay(appListUri, simpleNavigationCallback, null , travelIds);
    }

    @Override
    public void goToAppPay(String appListUri, CylafenCoreOnResult onResult, String... travelIds) {
        this.goToAppPay(appListUri, null, onResult , travelIds);
    }

    /**
     * Redeclaring this abstract adds no new duty. Subclasses must still implement it, just as they
     * must implement the full login and book-selection forms they inherit from the interface.
     */
    @Override
    public abstract void goToAppPay(String appListUri, SimpleNavigationCallback simpleNavigationCallback, CylafenCoreOnResult onResult, String... travelIds);
}
