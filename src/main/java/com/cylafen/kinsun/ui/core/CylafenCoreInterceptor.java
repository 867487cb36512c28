/*
 * Guards ARouter navigation for one module: process() checks the route path against the substrings
 * from requestUriInfo() and, on a match, asks onInterruptUri() whether to stop. Subclasses turn on
 * the login, selected-book or permission checks by overriding needUser(), needBook() or
 * needPermissions(). A failed check interrupts the route and schedules a jump to login, book
 * selection or pay on the current activity's UI thread. Every data getter looks up the module
 * service again through getModuleName(). init() must run before process() because it sets the
 * context that the redirects use.
 */
package com.cylafen.kinsun.ui.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.cylafen.kinsun.core.CylafenCoreDigitalBook;
import com.cylafen.kinsun.core.CylafenCoreDigitalClassify;
import com.cylafen.kinsun.core.CylafenCoreOnResult;
import com.cylafen.kinsun.core.CylafenCoreOnRouter;
import com.cylafen.kinsun.core.CylafenCoreResource;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.core.CylafenCoreThirdParty;
import com.cylafen.kinsun.core.CylafenCoreUser;
import com.cylafen.kinsun.core.application.SimpleNavigationCallback;
import com.cylafen.kinsun.ui.core.service.CylafenCoreAction;
import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleManager;
import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleService;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

public abstract class CylafenCoreInterceptor implements IInterceptor
        ,CylafenCoreSourceDefiner,CylafenCoreRouterDefiner {
    private static final String TAG = "SpeakEnter";

    /**
     * Application context, null until init() runs; the redirect toasts and the aRouter navigation
     * use it.
     */
    protected Context context;

    @Override
    public void init(Context context) {
        // The application context is kept instead of the given one, so the interceptor, which
        // ARouter keeps for the life of the app, holds no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String uriValue = postcard.getPath();
        // A route without a path is let through unchecked.
        if (uriValue == null) {
            callback.onContinue(postcard);
            return;
        }

        String[] targetUris = requestUriInfo();

        // With no configured substrings there is nothing to guard, so every route continues.
        if (targetUris == null || targetUris.length == 0) {
            callback.onContinue(postcard);
            return;
        }

        // Unless needMoreUri() is overridden, only the first entry is checked. With {"/course/",
        // "/pay/"}, a path "/pay/list" continues, because "/pay/" is never looked at.
        int length = needMoreUri() ? targetUris.length : 1;
        for (int i = 0; i < length; i++) {
            String targetUri = targetUris[i];
            // Entries the module service reports as empty are skipped; an empty string would
            // otherwise match every path through contains().
            if (!moduleService().isEmpty(targetUri)) {
                // A plain substring match, so "/a/" also matches "/x/a/b".
                if (uriValue.contains(targetUri)) {
                    if (onInterruptUri(context, targetUri)) {
                        // The first interrupting entry ends processing, and each path through
                        // process() ends in exactly one onContinue or onInterrupt call.
                        callback.onInterrupt(new Exception("onContinueUri is false , " + targetUri));
                        return;
                    }
                }
            }
        }
        callback.onContinue(postcard);
    }

    /**
     * When true, every entry of requestUriInfo() is checked in order instead of only the first.
     */
    protected boolean needMoreUri() {
        return false;
    }

    /**
     * Subclasses return true to require a logged-in user before matched routes proceed.
     */
    protected boolean needUser() {
        return false;
    }

    /**
     * Subclasses return true to require a selected digital book before matched routes proceed.
     */
    protected boolean needBook() {
        return false;
    }

    /**
     * 是否需要权限验证
     */
    protected  boolean needPermissions(){
        return false;
    }

    /**
     * Returns true to interrupt. Checks run in the order user, book, permissions, and only the
     * first enabled check that fails acts: a missing user with needUser() true schedules the login
     * jump even when needBook() is also set. Redirects are posted to the UI thread, so the return
     * value does not wait for them.
     */
    protected boolean onInterruptUri(Context context, String targetUri) {
        // A user counts as missing when either the user object or its ID is empty by the module
        // service's test.
        if (needUser() && (moduleService().isEmpty(iUser()) || moduleService().isEmpty(iUser().getUserID()))) {
            runUserNotExit(targetUri);
        } else if (needBook() && moduleService().isEmpty(iDigitalBooks())) {
            runBooksNotExit(targetUri);
        }else if (needPermissions()){
            // The permission check also needs a logged-in user and sends the user to login first.
            if (moduleService().isEmpty(iUser()) || moduleService().isEmpty(iUser().getUserID())) {
                runUserNotExit(targetUri);
                return true;
            }

            // 判断是否有权限进入
            if (iAppAction()==null){
                // With no registered action nothing can decide access, so the route is refused,
                // and this toast is shown directly rather than through runOnMainUi().
                Log.d(TAG, "not regidit CylafenCoreAction in App ");
                ToastUtil.toastShow("没有权限进入");
                return true;
            }else {
                // A true result interrupts the route and sends the user to this module's pay
                // screen.
                if (iAppAction().hasPermissionsAccessTargetUri(targetUri)){
                    runPermissionsNotExit(targetUri);
                    return true;
                }
            }
            // The permission check passed, so the route continues.
            return false;
        }else {
            // Every enabled user or book check passed and permissions are not required, so the
            // route continues.
            return false;
        }
        // Reached after the user or book branch has scheduled its redirect.
        return true;
    }

    /**
     * Opens the module's pay screen through iAppAction(), or shows a toast when no action is
     * registered at run time.
     */
    private void runPermissionsNotExit(final String targetUri) {
        // The runnable reads iAppAction() when it runs, not when it is posted.
        runOnMainUi(new Runnable() {
            @Override
            public void run() {
                // 权限不足进行跳转
                if (iAppAction()==null){
                    Toast.makeText(context, "没有权限进入", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "not regidit CylafenCoreAction in App");
                }else {
                    iAppAction().goToAppPay(getModuleName());
                }

            }
        });
    }

    /**
     * Opens book selection through aRouteSelectBooks() with no callback or result, or falls back
     * to a toast when no action is registered.
     */
    private void runBooksNotExit(final String targetUri) {
        runOnMainUi(new Runnable() {
            @Override
            public void run() {
                if (iAppAction()==null){
                    Toast.makeText(context, "用户尚未选择课本", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "not regidit CylafenCoreAction in App");
                }else {
                    aRouteSelectBooks();
                }

            }
        });
    }

    /**
     * Same pattern for login through aRouteLogin(), with a toast as the fallback.
     */
    private void runUserNotExit(final String targetUri) {
        runOnMainUi(new Runnable() {
            @Override
            public void run() {
                if (iAppAction()==null){
                    Toast.makeText(context, "用户尚未登录", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "not regidit CylafenCoreAction in App");
                }else {
                    aRouteLogin();
                }

            }
        });
    }

    /**
     * Posts to the UI thread of the module service's current activity. With no current activity
     * the runnable is dropped, so no redirect or toast appears, yet the route is still
     * interrupted.
     */
    public void runOnMainUi(Runnable runnable) {
        Activity activity = moduleService().currentActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public abstract String getModuleName();

    /**
     * Path substrings to guard. Their order matters because matching stops at the first
     * interrupting entry and, by default, only the first entry is read.
     */
    public abstract String[] requestUriInfo();

    @Override
    public CylafenCoreModuleService moduleService(){
        // Looked up on every call, so each accessor reflects what CylafenCoreModuleManager holds
        // for getModuleName() at that moment.
        return CylafenCoreModuleManager.getCoreService(getModuleName());
    }

    @Override
    public CylafenCoreStorageSpace iStorage(){
        return moduleService().iStorage();
    }
    @Override
    public CylafenCoreResource iResource(){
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
    public CylafenCoreUser iUser(){
        return moduleService().iUser();
    }

    @Override
    public CylafenCoreAction iAppAction() {
        return moduleService().iAppAction();
    }

    @Override
    public CylafenCoreThirdParty iThirdParty() {
        return moduleService().iThirdParty();
    }

    @Override
    public void aRouter(CylafenCoreOnRouter onRouter) {
        // Uses the application context from init(), so a call made before init() passes null.
        iThirdParty().aRouter(context,onRouter);
    }

    @Override
    public void aRouter(CylafenCoreOnRouter onRouter, SimpleNavigationCallback callback) {
        iThirdParty().aRouter(context,onRouter,callback);
    }

    @Override
    public void aRouter(CylafenCoreOnRouter onRouter, CylafenCoreOnResult onResult) {

    }

    @Override
    public void aRouter(CylafenCoreOnRouter onRouter, SimpleNavigationCallback callback, CylafenCoreOnResult onResult) {

    }


    @Override
    public void aRouteLogin() {
        this.aRouteLogin(null,null);
    }

    @Override
    public void aRouteLogin(SimpleNavigationCallback callback) {
        this.aRouteLogin(callback,null);
    }

    @Override
    public void aRouteLogin(CylafenCoreOnResult onResult) {
        this.aRouteLogin(null,onResult);
    }

    /**
     * All login overloads end here. Nothing happens when no CylafenCoreAction is registered.
     */
    @Override
    public void aRouteLogin(SimpleNavigationCallback callback, CylafenCoreOnResult onResult) {
        if (iAppAction() != null) { iAppAction().goToUserLogin(getModuleName(), callback, onResult);}
    }

    @Override
    public void aRouteSelectBooks() {
        this.aRouteSelectBooks(null,null);
    }

    @Override
    public void aRouteSelectBooks(SimpleNavigationCallback callback) {
        this.aRouteSelectBooks(callback,null);
    }

    @Override
    public void aRouteSelectBooks(CylafenCoreOnResult onResult) {
        this.aRouteSelectBooks(null,onResult);
    }

    /**
     * All book-selection overloads end here. Nothing happens without a registered
     * CylafenCoreAction.
     */
    @Override
    public void aRouteSelectBooks(SimpleNavigationCallback callback, CylafenCoreOnResult onResult) {
        if (iAppAction() != null) { iAppAction().goToSelectDigitalBooks(getModuleName(), callback, onResult);}
    }

    @Override
    public void aRoutePay(String ... payOption) {
        this.aRoutePay(null,null,payOption);
    }

    @Override
    public void aRoutePay(SimpleNavigationCallback callback, String... payOption) {
        this.aRoutePay(callback,null,payOption);
    }

    @Override
    public void aRoutePay(CylafenCoreOnResult onResult, String... payOption) {
        this.aRoutePay(null,onResult,payOption);
    }

    /**
     * payOption may be empty and is passed on as is. Nothing happens without a registered
     * CylafenCoreAction.
     */
    @Override
    public void aRoutePay(SimpleNavigationCallback callback, CylafenCoreOnResult onResult, String... payOption) {
        if (iAppAction() != null) { iAppAction().goToAppPay(getModuleName(), callback,onResult, payOption);}
    }
}
