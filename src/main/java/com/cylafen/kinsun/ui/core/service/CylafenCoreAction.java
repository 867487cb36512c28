package com.cylafen.kinsun.ui.core.service;

import com.cylafen.kinsun.core.CylafenCoreOnAction;
import com.cylafen.kinsun.core.CylafenCoreOnResult;
import com.cylafen.kinsun.core.application.SimpleNavigationCallback;

import java.util.List;

/**
 * CylafenCoreAction 应用常用的可以被充分的回调动作,可以使用 {@link CylafenCoreModuleService}.iAppAction()
 * 为当前module的来源提供的。 App登录的Action 和App中书籍列表的Action
 */

public interface CylafenCoreAction {

    //汇总 所有App待实现的Action
    void gotoAppAction(String action, String targetUri, SimpleNavigationCallback navigationCallback, CylafenCoreOnResult onResult);

    /**
     * The shorter goToUserLogin, goToSelectDigitalBooks and goToAppPay overloads take the same
     * route with the callback, the result or both left out. CylafenCoreModuleAction passes null
     * for the missing ones.
     */
    boolean hasPermissionsAccess(Object targetId);

    void saveUserPermissions(String permissionsJSON, List<Object> targetId, CylafenCoreOnAction onAction);

    void loadUserPermissions(String permissionsJSON, boolean refresh, CylafenCoreOnAction onAction);

    boolean hasPermissionsAccessTargetUri(String targetUri);

    void goToUserLogin(String loginRoute, SimpleNavigationCallback simpleNavigationCallback, CylafenCoreOnResult onResult);

    void goToUserLogin(String loginRoute, CylafenCoreOnResult onResult);

    void goToUserLogin(String loginRoute, SimpleNavigationCallback simpleNavigationCallback);

    void goToUserLogin(String loginRoute);


    /**
     * This follows the same overload pattern as goToUserLogin. Fewer arguments mean null callbacks
     * in CylafenCoreModuleAction.
     */
    void goToSelectDigitalBooks(String appListUri, SimpleNavigationCallback simpleNavigationCallback, CylafenCoreOnResult onResult);

    void goToSelectDigitalBooks(String appListUri, CylafenCoreOnResult onResult);

    void goToSelectDigitalBooks(String appListUri, SimpleNavigationCallback simpleNavigationCallback);

    void goToSelectDigitalBooks(String appListUri);

    /**
     * travelIds is varargs, so it comes last in every overload and may be empty.
     */
    void goToAppPay(String appListUri, SimpleNavigationCallback simpleNavigationCallback, CylafenCoreOnResult onResult, String... travelIds);

    void goToAppPay(String appListUri, CylafenCoreOnResult onResult, String... travelIds);

    void goToAppPay(String appListUri, SimpleNavigationCallback simpleNavigationCallback, String... travelIds);

    void goToAppPay(String appListUri, String... travelIds);

}
