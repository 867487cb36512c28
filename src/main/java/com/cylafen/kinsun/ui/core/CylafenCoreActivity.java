/*
 * Base activity for module screens. It finishes itself whenever the core application, its module
 * manager or the module's core service is missing, checking in onCreate and again in onResume. It
 * builds content only through setContentView(int), which applies an IP address taken from the
 * intent, builds a data binding controller, installs the view, then sizes or tints the status bar.
 * Every service, share, router, login, book selection and payment call goes through one lazily
 * built CylafenCoreExtraService keyed by getModuleName(). Each permission task either runs its
 * doAfterRequest hook or requests the permission group through EasyPermissions, which calls the
 * task again once the permissions are granted.
 */
package com.cylafen.kinsun.ui.core;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cylafen.zalrino.ui.core.R;
import com.cylafen.kinsun.core.CylafenCoreDigitalBook;
import com.cylafen.kinsun.core.CylafenCoreDigitalClassify;
import com.cylafen.kinsun.core.CylafenCoreOnArgument;
import com.cylafen.kinsun.core.CylafenCoreOnResult;
import com.cylafen.kinsun.core.CylafenCoreOnRouter;
import com.cylafen.kinsun.core.CylafenCoreResource;
import com.cylafen.kinsun.core.CylafenCoreShare;
import com.cylafen.kinsun.core.CylafenCoreShareService;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.core.CylafenCoreThirdParty;
import com.cylafen.kinsun.core.CylafenCoreUser;
import com.cylafen.kinsun.core.application.SimpleNavigationCallback;
import com.cylafen.kinsun.ui.core.bar.CylafenCoreStatusBarUtil;
import com.cylafen.kinsun.ui.core.function.CylafenCoreUpdateUtil;
import com.cylafen.kinsun.ui.core.service.CylafenCoreAction;
import com.cylafen.kinsun.ui.core.service.CylafenCoreExtraService;
import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleService;
import com.cylafen.kinsun.ui.core.support.CylafenCoreDataBindingSupport;
import com.cylafen.kinsun.ui.core.util.CommonUtils;
import com.cylafen.kinsun.ui.core.util.Permission;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The service accessors below all pass through moduleService(), so a name mismatch or missing
 * module shows up on any of them.
 */
public abstract class CylafenCoreActivity extends AppCompatActivity implements CylafenCoreActivityDefiner,
        CylafenCoreOnArgument, CylafenCoreRouterDefiner, CylafenCoreRouterResponseDefiner,
        CylafenCoreShareDefiner, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks,
        CylafenCorePermissonDefiner {
    /**
     * Intent extra key read by bindingIpAddress. Launching the activity with this string extra
     * makes the module register that address before the layout is built.
     */
    public static final String MODULE_IP_ADDRESS = "module_ip_address";
    /**
     * Assigned only in setContentView(int); until then getUserBinding() returns null.
     */
    protected ViewDataBinding userBinding;
    protected CylafenCoreExtraService mExtraService;
    /**
     * Set before the core check in onCreate, so it is already this activity even when the activity
     * finishes at once.
     */
    protected CylafenCoreActivity rootActivity;
    /**
     * Created on the first getHandler() call.
     */
    private Handler mHandler;

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootActivity = this;
        // Returning here means onCreateLoad, and so any setContentView(int) call in it, never runs
        // against missing services.
        if (onCoreState()) {
            finish();
            return;
        }
        onCreateLoad(savedInstanceState);
    }

    /**
     * Hook for subclass setup, reached only when the core is available. This is where a subclass
     * normally calls setContentView(int).
     */
    protected void onCreateLoad(Bundle savedInstanceState) {

    }

    @Override
    public final void setContentView(@LayoutRes int layoutResID) {
        if (onCoreState()) return;
        bindingIpAddress();
        CylafenCoreDataBindingSupport controller = onCreateBindingController(layoutResID);
        userBinding = controller.getUserBinding();
        View v = onContentViewCreate(controller);
        // Goes straight to the window, bypassing this class's View overloads, which throw.
        getWindow().setContentView(v);
        // Runs only after the view is attached to the window.
        controller.injectViewContent();
        statusAction(v);
        otherAction(v);
    }

    private void bindingIpAddress() {
        // When the intent has no such extra, nothing is registered and the resource keeps the
        // address it already holds.
        String moduleIpAddress = getArgsExtra(MODULE_IP_ADDRESS);
        if (moduleIpAddress != null) {
            iResource().regeditModuleIpAddress(moduleIpAddress);
        }
    }

    @Override
    public String getArgsExtra(String value) {
        // Returns null both when the key is absent and when the extra stored under it is not a
        // String.
        String v = getIntent().getStringExtra(value);
        return v;
    }

    /**
     * Called once for each setContentView(int) call. Override it to supply a different controller
     * for the given layout.
     */
    protected CylafenCoreDataBindingSupport onCreateBindingController(int layoutResID) {
        return new CylafenCoreDataBindingSupport(this, layoutResID);
    }

    protected boolean onCoreState() {
        // The order of the checks matters: moduleService() is reached only after the application
        // and its module manager are known to exist. moduleService() can still throw when the
        // extra service was built for another module name.
        return CylafenCoreApplication.getApplication() == null ||
                CylafenCoreApplication.getApplication().getCoreModuleManager() == null ||
                moduleService().iCoreModule() == null;
    }

    @Override
    protected void onResume() {
        // This is checked again on every resume. When the core has become unavailable, the
        // activity finishes here, after the super call that the framework requires.
        if (onCoreState()) {
            super.onResume();
            finish();
            return;
        }
        super.onResume();
    }

    /**
     * The view returned here is the one the window shows and the one statusAction and otherAction
     * receive.
     */
    protected View onContentViewCreate(CylafenCoreDataBindingSupport controller) {
        return controller.createContentView();
    }

    protected void statusAction(View v) {
        // When the root does not fit system windows, the status bar is tinted with
        // getColorThemeId() and getStatusBarAlpha(). When it does fit, the layout draws under the
        // status bar, and a view with id core_base_status_bar, if the layout has one, is sized to
        // act as a spacer.
        boolean r = ViewCompat.getFitsSystemWindows(v);
        if (!r) {
            CylafenCoreStatusBarUtil.setColor(this, CommonUtils.getColor(getColorThemeId()), getStatusBarAlpha());
        } else {
            View view = findViewById(R.id.core_base_status_bar);
            if (view != null) {
                initStatusView(view);
            }
        }
    }

    /**
     * Hook that runs last in setContentView(int), after status bar handling, with the same root
     * view.
     */
    protected void otherAction(View v) {

    }

    /**
     * Sizes the placeholder view to the status bar height.
     */
    private void initStatusView(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = CylafenCoreStatusBarUtil.getStatusBarHeight(this);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public final void setContentView(View view) {
        // Both View overloads throw, which forces callers onto setContentView(int), where the core
        // check and the binding always run.
        throw new IllegalArgumentException("no reliable service");
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new IllegalArgumentException("no reliable service");
    }

    @Override
    public CylafenCoreActivity getCylafenCoreActivity() {
        return this;
    }

    /**
     * Color resource for the tinted status bar; the alpha below is 0 by default. Override either
     * one per screen.
     */
    @Override
    public int getColorThemeId() {
        return R.color.colorTheme;
    }

    @Override
    public int getStatusBarAlpha() {
        return 0;
    }

    @Override
    public ViewDataBinding getUserBinding() {
        return userBinding;
    }

    public CylafenCoreExtraService getSourceService() {
        // Built once, with the module name returned on first use, and kept for the life of the
        // activity.
        if (mExtraService == null) {
            mExtraService = new CylafenCoreExtraService(getModuleName());
        }
        return mExtraService;
    }

    @Override
    public CylafenCoreModuleService moduleService() {
        // Catches getModuleName() returning a different value than when the extra service was
        // built. For example, a service built for "a" while getModuleName() now returns "b" throws
        // "are you sure a==b,please update!" instead of serving the wrong module.
        if (!getSourceService().getModuleName().equals(getModuleName())) {
            throw new IllegalArgumentException("are you sure " + getSourceService().getModuleName() + "==" + getModuleName() + ",please update!");
        }
        return getSourceService().moduleService();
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
    public CylafenCoreAction iAppAction() {
        return moduleService().iAppAction();
    }

    @Override
    public CylafenCoreThirdParty iThirdParty() {
        return moduleService().iThirdParty();
    }

    @Override
    public void aShare(CylafenCoreShareService callBack, List<CylafenCoreShare> platforms, String title, String content, String targetUrl, String pathImage) {
        getSourceService().aShare(callBack, platforms, title, content, targetUrl, pathImage);
    }

    @Override
    public void aShare(List<CylafenCoreShare> platforms, String title, String content, String targetUrl, String pathImage) {
        getSourceService().aShare(platforms, title, content, targetUrl, pathImage);
    }

    @Override
    public void aShare(String[] platforms, String title, String content, String targetUrl, String pathImage) {
        getSourceService().aShare(platforms, title, content, targetUrl, pathImage);
    }

    @Override
    public void aShare(String title, String content, String targetUrl, String pathImage) {
        getSourceService().aShare(title, content, targetUrl, pathImage);
    }

    @Override
    public void aRouter(CylafenCoreOnRouter onRouter) {
        getSourceService().aRouter(onRouter);
    }

    @Override
    public void aRouter(CylafenCoreOnRouter onRouter, SimpleNavigationCallback callback) {
        getSourceService().aRouter(onRouter, callback);
    }

    /**
     * Each login overload fills its missing arguments with null and ends in the two-argument form.
     */
    @Override
    public void aRouteLogin() {
        aRouteLogin(null, null);
    }

    @Override
    public void aRouteLogin(SimpleNavigationCallback callback) {
        aRouteLogin(callback, null);
    }

    @Override
    public void aRouteLogin(CylafenCoreOnResult onResult) {
        aRouteLogin(null, onResult);
    }

    @Override
    public void aRouteLogin(SimpleNavigationCallback callback, CylafenCoreOnResult onResult) {
        // When no app action is available, nothing happens, and neither the navigation callback
        // nor onResult is ever invoked. The same holds for book selection and payment below.
        if (getSourceService().iAppAction() != null) {
            getSourceService().iAppAction().goToUserLogin(getModuleName(), callback, onResult);
        }
    }

    @Override
    public void aRouteSelectBooks() {
        aRouteSelectBooks(null, null);
    }

    @Override
    public void aRouteSelectBooks(SimpleNavigationCallback callback) {
        aRouteSelectBooks(callback, null);
    }

    @Override
    public void aRouteSelectBooks(CylafenCoreOnResult onResult) {
        aRouteSelectBooks(null, onResult);
    }

    /**
     * Passes this activity's module name, so the selection screen is opened for the same module.
     */
    @Override
    public void aRouteSelectBooks(SimpleNavigationCallback callback, CylafenCoreOnResult onResult) {
        if (getSourceService().iAppAction() != null) {
            getSourceService().iAppAction().goToSelectDigitalBooks(getModuleName(), callback, onResult);
        }
    }

    /**
     * Called with no module names, modules is an empty array rather than null.
     */
    @Override
    public void aRoutePay(String... modules) {
        aRoutePay(null, null, modules);
    }

    @Override
    public void aRoutePay(SimpleNavigationCallback callback, String... modules) {
        aRoutePay(callback, null, modules);
    }

    @Override
    public void aRoutePay(CylafenCoreOnResult onResult, String... modules) {
        aRoutePay(null, onResult, modules);
    }

    /**
     * The modules array is passed on unchanged, together with this activity's module name.
     */
    @Override
    public void aRoutePay(SimpleNavigationCallback callback, CylafenCoreOnResult onResult, String... modules) {
        if (getSourceService().iAppAction() != null) {
            getSourceService().iAppAction().goToAppPay(getModuleName(), callback, onResult, modules);
        }
    }

    @Override
    public void aRouter(CylafenCoreOnRouter onRouter, CylafenCoreOnResult onResult) {
        getSourceService().aRouter(onRouter, onResult);
    }

    @Override
    public void aRouter(CylafenCoreOnRouter onRouter, SimpleNavigationCallback callback, CylafenCoreOnResult onResult) {
        getSourceService().aRouter(onRouter, callback, onResult);
    }

    @Override
    public void aRouterResultOk(String content) {
        // The no-argument overload below sends null as the content.
        iThirdParty().aRouterResultOk(this, content);
    }

    @Override
    public void aRouterResultOk() {
        iThirdParty().aRouterResultOk(this, null);
    }

    @Override
    public void aRouterResultCancel(CylafenCoreOnArgument argument) {
        iThirdParty().aRouterResultCancel(this);
    }

    public void requestUpdateApk(String url, String md5, boolean isMustUpdate) {
        CylafenCoreUpdateUtil.requestUpdateApk(url, md5, isMustUpdate);
    }

    @Override
    public Handler getHandler() {
        // Bound to the main looper, so work posted through it runs on the UI thread whatever
        // thread posts it.
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        return mHandler;
    }

    @Override
    public void onDestroy() {
        // A router cancel is reported for this activity on every destroy, before super.onDestroy.
        iThirdParty().aRouterResultCancel(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is consumed and turned into onBackPressed(). Returning
        // true stops default handling; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when at least one denied permission is permanently
        // denied. Otherwise a denial is silently ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The message is the no-permission tip, then the readable names of the denied
            // permissions, then the two follow-up tips.
            String tips = getString(R.string.core_permisson_tips_no_perm) +
                    Permission.getPermNames(rootActivity, perms) +
                    getString(R.string.core_permisson_tips_no_perm_not_work) +
                    getString(R.string.core_permisson_tips_no_perm_to_set);
            // AppSettingsDialog leads the user to the app's system settings page, the only place a
            // permanently denied permission can be granted again.
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.core_permisson_title_settings_dialog))
                    .setRationale(tips)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    @AfterPermissionGranted(Permission.RC_CALENDAR_PERM)
    public void calendarPermissonTask() {
        if (Permission.hasPermission(this, Permission.Category.Calendar)) {
            doAfterRequestCalendarPerm();
        } else {
            Permission.requestPermisson(this, Permission.Category.Calendar);
        }
    }

    @Override
    @AfterPermissionGranted(Permission.RC_CAMERA_PERM)
    public void cameraPermissonTask() {
        if (Permission.hasPermission(this, Permission.Category.Camera)) {
            doAfterRequestCameraPerm();
        } else {
            Permission.requestPermisson(this, Permission.Category.Camera);
        }
    }

    @Override
    @AfterPermissionGranted(Permission.RC_CONTACTS_PERM)
    public void contactsPermissonTask() {
        if (Permission.hasPermission(this, Permission.Category.Contacts)) {
            doAfterRequestContactsPerm();
        } else {
            Permission.requestPermisson(this, Permission.Category.Contacts);
        }
    }

    @Override
    @AfterPermissionGranted(Permission.RC_LOCATION_PERM)
    public void locationPermissonTask() {
        if (Permission.hasPermission(this, Permission.Category.Location)) {
            doAfterRequestLocationPerm();
        } else {
            Permission.requestPermisson(this, Permission.Category.Location);
        }
    }

    @Override
    @AfterPermissionGranted(Permission.RC_MICROPHONE_PERM)
    public void microphonePermissonTask() {
        if (Permission.hasPermission(this, Permission.Category.Microphone)) {
            doAfterRequestMicrophonePerm();
        } else {
            Permission.requestPermisson(this, Permission.Category.Microphone);
        }
    }

    @Override
    @AfterPermissionGranted(Permission.RC_PHONE_PERM)
    public void phonePermissonTask() {
        if (Permission.hasPermission(this, Permission.Category.Phone)) {
            doAfterRequestPhonePerm();
        } else {
            Permission.requestPermisson(this, Permission.Category.Phone);
        }
    }

    @Override
    @AfterPermissionGranted(Permission.RC_SENSORS_PERM)
    public void sensorsPermissonTask() {
        if (Permission.hasPermission(this, Permission.Category.Sensors)) {
            doAfterRequestSensorsPerm();
        } else {
            Permission.requestPermisson(this, Permission.Category.Sensors);
        }
    }

    @Override
    @AfterPermissionGranted(Permission.RC_SMS_PERM)
    public void smsPermissonTask() {
        if (Permission.hasPermission(this, Permission.Category.SMS)) {
            doAfterRequestSMSPerm();
        } else {
            Permission.requestPermisson(this, Permission.Category.SMS);
        }
    }

    @Override
    @AfterPermissionGranted(Permission.RC_STORAGE_PERM)
    public void storagePermissonTask() {
        if (Permission.hasPermission(this, Permission.Category.Storage)) {
            doAfterRequestStoragePerm();
        } else {
            Permission.requestPermisson(this, Permission.Category.Storage);
        }
    }

    /**
     * The doAfterRequest hooks do nothing by default; override the one for each permission group a
     * screen needs.
     */
    @Override
    public void doAfterRequestCalendarPerm() {

    }

    @Override
    public void doAfterRequestCameraPerm() {

    }

    @Override
    public void doAfterRequestContactsPerm() {

    }

    @Override
    public void doAfterRequestLocationPerm() {

    }

    @Override
    public void doAfterRequestMicrophonePerm() {

    }

    @Override
    public void doAfterRequestPhonePerm() {

    }

    @Override
    public void doAfterRequestSensorsPerm() {

    }

    @Override
    public void doAfterRequestSMSPerm() {

    }

    @Override
    public void doAfterRequestStoragePerm() {

    }

}
