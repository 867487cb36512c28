/*
 * A base Android support fragment that wraps a subclass layout in a shared shell layout, adds a
 * loading and error overlay, and forwards service, sharing, routing and permission calls to a
 * lazily built extra service. onCreateView inflates the shell, builds the data binding from
 * getUserLayoutId and places the content view in the shell's container. onViewCreated then runs
 * statusAction, otherAction (overlay setup, user root set to GONE), the subclass hook, and child
 * fragment setup. Lifecycle callbacks on the child manager keep ownerFragments in step with
 * attached children, which switchFragment and replaceFragment use to hide or remove the others.
 * Each permission task either runs its doAfter hook or requests the permission, and
 * EasyPermissions calls the annotated task again once it is granted.
 */
package com.cylafen.kinsun.ui.core;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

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
import com.cylafen.kinsun.ui.core.service.CylafenCoreAction;
import com.cylafen.kinsun.ui.core.service.CylafenCoreExtraService;
import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleService;
import com.cylafen.kinsun.ui.core.support.CylafenCoreDataBindingSupport;
import com.cylafen.kinsun.ui.core.support.CylafenCoreUiLoadingSupport;
import com.cylafen.kinsun.ui.core.support.CylafenCoreUiLoadingSupportImpl;
import com.cylafen.kinsun.ui.core.util.Permission;
import com.cylafen.kinsun.ui.core.util.Statistics;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment基类,实现了相关设置
 */
public abstract class CylafenCoreFragment extends Fragment implements
        CylafenCoreFragmentDefiner,
        CylafenCoreLoadingDefiner,
        CylafenCoreOnArgument,
        CylafenCoreRouterDefiner,
        CylafenCoreRouterResponseDefiner,
        CylafenCoreShareDefiner,
        EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks,
        CylafenCorePermissonDefiner {

    /**
     * Set in onAttach from the attaching context; permission checks and the settings tip text read
     * it.
     */
    protected AppCompatActivity rootActivity;
    /**
     * Null until initControlUiLoadingAction runs during onViewCreated, so showLoading,
     * showContentView and showError must not be called before that.
     */
    protected CylafenCoreUiLoadingSupport loadingSupport;
    /**
     * Assigned in onCreateView from the binding controller; the overlay setup and getUserBinding
     * read it afterwards.
     */
    protected ViewDataBinding userBinding;
    /**
     * Built on first use by getSourceService and bound to the module name at that moment.
     */
    protected CylafenCoreExtraService mExtraService;
    /**
     * Created on first getHandler call and bound to the main looper.
     */
    protected Handler mhandler;
    /**
     * Children currently attached to the child fragment manager, added and removed by the
     * lifecycle callbacks registered in initFragmentManager.
     */
    private List<Fragment> ownerFragments =
            new ArrayList<Fragment>();
    /**
     * The child manager the callbacks were last registered on, so the same manager is never
     * registered twice.
     */
    private FragmentManager callbackManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        this.rootActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the XML layout parameters of the shell root are not
        // applied here; the passed container is not used.
        View ll = inflater.inflate(R.layout.core_base_fragment, null);
        // The controller is built from the subclass layout id; subclasses can swap in their own
        // controller by overriding onCreateBindingController.
        CylafenCoreDataBindingSupport bindingController = onCreateBindingController(this.getUserLayoutId());
        // Must be stored before onViewCreated, because initControlUiLoadingAction reads the
        // binding root.
        userBinding = bindingController.getUserBinding();
        final View contentView = onContentViewCreate(bindingController);
        RelativeLayout mContainer = (RelativeLayout) ll.findViewById(R.id.container);
        // The subclass content sits inside the shell's container, which the loading support later
        // receives as its parent view.
        mContainer.addView(contentView);
        // Runs only after the content view is attached to the shell container.
        bindingController.injectViewContent();
        return ll;
    }

    /**
     * 创建BindingController
     *
     * @param layoutResId
     * @return
     */
    protected CylafenCoreDataBindingSupport onCreateBindingController(int layoutResId) {
        return new CylafenCoreDataBindingSupport(this, layoutResId);
    }

    /**
     * 创建内容视图
     *
     * @param bindingController
     * @return
     */
    protected View onContentViewCreate(CylafenCoreDataBindingSupport bindingController) {
        return bindingController.createContentView();
    }

    /**
     * 创建Fragment后
     *
     * @param contentView
     * @param savedInstanceState
     */
    @Override
    public final void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        // Order: status setup, overlay and visibility setup, the subclass hook, then child
        // fragments, so initFragment runs with the subclass views already prepared.
        super.onViewCreated(contentView, savedInstanceState);
        this.statusAction(contentView);
        this.otherAction(contentView);
        // Calls the one-argument hook from CylafenCoreFragmentDefiner, not this override.
        this.onViewCreated(contentView);
        initSubFragment();
    }

    /**
     * The manager callbacks are registered first so any child added in initFragment is recorded in
     * ownerFragments when it attaches.
     */
    private void initSubFragment() {
        initFragmentManager();
        initFragment();
    }

    public void initFragment() {
    }

    /**
     * fragment 替换处id,子类重新
     *
     * @return
     */
    public int getFragmentContentId() {
        // The default of -1 makes switchFragment and replaceFragment log an error and return
        // without a transaction; hosts of child fragments must return a real container id.
        return -1;
    }

    protected void statusAction(View contentView) {
    }

    /**
     * The loading overlay is set up before the user root is hidden, and both read the binding
     * assigned in onCreateView.
     */
    protected void otherAction(View contentView) {
        initControlUiLoadingAction(contentView);
        initControlLogicStatusAction(contentView);
        initControlRootShowAction(contentView);
        initControlRootBgAction(contentView);
    }

    /**
     * 初始化UI状态控制
     *
     * @param contentView
     */
    protected void initControlUiLoadingAction(View contentView) {
        // contentView here is the shell view returned by onCreateView, so the stub and container
        // are looked up in the shell, while userRoot is the subclass binding root.
        View userRoot = this.getUserBinding().getRoot();
        ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.core_base_ui_viewstub);
        RelativeLayout container = (RelativeLayout) contentView.findViewById(R.id.container);
        loadingSupport = geteUiLoadingSupport(this, userRoot, container);
        // The stub layout must be set before inflate; once inflated, the stub is replaced in the
        // tree and cannot be inflated again.
        viewStub.setLayoutResource(loadingSupport.getLayoutResource());
        viewStub.inflate();
        // init runs only after the overlay layout exists in the hierarchy.
        loadingSupport.init();
    }

    /**
     * Factory for the overlay helper; it gets this fragment as the definer so the helper can call
     * back into it.
     */
    protected CylafenCoreUiLoadingSupport geteUiLoadingSupport(CylafenCoreLoadingDefiner coreLoadingDefiner, View userRoot, ViewGroup container) {
        return new CylafenCoreUiLoadingSupportImpl(
                coreLoadingDefiner, userRoot, container);
    }

    /**
     * 初始化控制逻辑状态
     */
    protected void initControlLogicStatusAction(View contentView) {
        //预留实现
    }

    /**
     * 初始化控制UI显示
     */
    protected void initControlRootShowAction(View contentView) {
        // The subclass content starts as GONE once the overlay is in place.
        this.userBinding.getRoot().setVisibility(View.GONE);
    }

    /**
     * 初始化控制UI背景
     */
    protected void initControlRootBgAction(View contentView) {
        //预留实现
    }


    //region 懒加载

    protected boolean mIsVisible = false;

    /**
     * {@inheritDoc}.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        // Reads the hint back after the superclass stores it, so mIsVisible always matches
        // getUserVisibleHint; the system can call this before the view exists, so onVisible and
        // onInvisible may run before onCreateView.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            mIsVisible = true;
            onVisible();
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }

    protected void onInvisible() {

    }

    protected void onVisible() {

    }

    //endregion


    @Override
    public int getColorThemeId() {
        return R.color.colorTheme;
    }

    @Override
    public int getStatusBarAlpha() {
        return 0;
    }

    /**
     * 获取视图绑定
     *
     * @return
     */
    @Override
    public ViewDataBinding getUserBinding() {
        return this.userBinding;
    }

    /**
     * 获取参数
     *
     * @param key
     * @return
     */
    @Override
    public String getArgsExtra(String key) {
        // Returns null when the fragment has no arguments, and also when the key is missing or not
        // a string.
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            return null;
        }
        String result = bundle.getString(key);
        return result;
    }

    /**
     * 获取源服务
     *
     * @return
     */
    public CylafenCoreExtraService getSourceService() {
        // Built once; if getModuleName later returns another value, moduleService throws because
        // the stored service keeps the first name.
        if (mExtraService == null) {
            mExtraService = new CylafenCoreExtraService(this.getModuleName());
        }
        return mExtraService;
    }


    /**
     * 功能模块服务
     *
     * @return
     */
    @Override
    public CylafenCoreModuleService moduleService() {
        // For example, a service built for module "a" while getModuleName now returns "b" gives
        // "are you sure a==b,please update!".
        if (!getSourceService().getModuleName().equals(this.getModuleName())) {
            throw new IllegalArgumentException("are you sure " + getSourceService().getModuleName() +
                    "==" + this.getModuleName() + ",please update!");
        }
        return this.getSourceService().moduleService();
    }

    @Override
    public CylafenCoreStorageSpace iStorage() {
        // Each of these accessors goes through moduleService, so each one runs the module name
        // check first.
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
    public void aShare(CylafenCoreShareService onShare, List<CylafenCoreShare> sharePlatforms,
                       String title, String content, String url, String shareImag) {
        // The share overloads call the source service directly, without the module name check that
        // moduleService does.
        getSourceService().aShare(onShare, sharePlatforms, title, content, url, shareImag);
    }

    @Override
    public void aShare(List<CylafenCoreShare> sharePlatforms, String title, String content, String url, String shareImag) {
        getSourceService().aShare(sharePlatforms, title, content, url, shareImag);
    }

    @Override
    public void aShare(String[] sharePlatforms, String title, String content, String url, String shareImag) {
        getSourceService().aShare(sharePlatforms, title, content, url, shareImag);
    }

    @Override
    public void aShare(String title, String content, String url, String shareImag) {
        getSourceService().aShare(title, content, url, shareImag);
    }

    @Override
    public void aRouter(CylafenCoreOnRouter onRouter) {
        // The router overloads also skip the module name check and pass the callback and result
        // handler through unchanged.
        getSourceService().aRouter(onRouter);
    }

    @Override
    public void aRouter(CylafenCoreOnRouter onRouter, SimpleNavigationCallback callback) {
        getSourceService().aRouter(onRouter, callback);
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
    public void aRouterResultOk(String res) {
        // Reports success for this fragment through the third-party service, which goes through
        // the module name check.
        this.iThirdParty().aRouterResultOk(this, res);
    }

    @Override
    public void aRouteLogin() {
        // The login, book selection and pay overloads all end in their full form, with null for
        // whichever callback was left out.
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
        // When the source service has no app action, the call does nothing and neither callback is
        // invoked.
        if (getSourceService().iAppAction() != null) {
            getSourceService().iAppAction().goToUserLogin(this.getModuleName(), callback, onResult);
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

    @Override
    public void aRouteSelectBooks(SimpleNavigationCallback callback, CylafenCoreOnResult onResult) {
        if (getSourceService().iAppAction() != null) {
            getSourceService().iAppAction().goToSelectDigitalBooks(this.getModuleName(), callback, onResult);
        }
    }

    @Override
    public void aRoutePay(String... params) {
        // The params array reaches goToAppPay as given, even when it is empty.
        aRoutePay(null, null, params);
    }

    @Override
    public void aRoutePay(SimpleNavigationCallback callback, String... params) {
        aRoutePay(callback, null, params);
    }

    @Override
    public void aRoutePay(CylafenCoreOnResult onResult, String... params) {
        aRoutePay(null, onResult, params);
    }

    @Override
    public void aRoutePay(SimpleNavigationCallback callback, CylafenCoreOnResult onResult, String... params) {
        if (getSourceService().iAppAction() != null) {
            getSourceService().iAppAction().goToAppPay(this.getModuleName(), callback, onResult, params);
        }
    }

    @Override
    public void aRouterResultOk() {
        this.iThirdParty().aRouterResultOk(this, null);
    }

    @Override
    public void aRouterResultCancel(CylafenCoreOnArgument mArgument) {
        // The cancel is always reported for this fragment, whatever argument is passed.
        this.iThirdParty().aRouterResultCancel(this);
    }

    @Override
    public Handler getHandler() {
        if (mhandler == null) {
            // Posted work runs on the UI thread whatever thread first called getHandler.
            mhandler = new Handler(Looper.getMainLooper());
        }
        return mhandler;
    }

    @Override
    public void onDestroyView() {
        // Every view destruction reports a routing cancel for this fragment before the superclass
        // tears the view down.
        aRouterResultCancel(this);
        super.onDestroyView();
    }

    public boolean isUserVisible() {
        return mIsVisible;
    }

    @Override
    public CylafenCoreActivity getCylafenCoreActivity() {
        // Returns null when the host activity is not a CylafenCoreActivity, so callers must check
        // for null.
        if (rootActivity instanceof CylafenCoreActivity) {
            return (CylafenCoreActivity) rootActivity;
        }
        return null;
    }

    //region 状态实现,先默认实现

    @Override
    public void showLoading() {
        // The three state methods delegate to loadingSupport and need onViewCreated to have run
        // first.
        loadingSupport.showLoading();
    }

    @Override
    public void showContentView() {
        loadingSupport.showContentView();
    }

    @Override
    public void showError() {
        loadingSupport.showError();
    }

    /**
     * Empty by default; subclasses reload their data here.
     */
    @Override
    public void onRefresh() {

    }

    //endregion


    private void initFragmentManager() {
        // The child manager can differ after the view is recreated; registering only on a new
        // instance keeps each child from being counted twice.
        FragmentManager manager = getChildFragmentManager();
        if (manager == callbackManager) {
            return;
        }
        callbackManager = manager;
        // The false flag limits the callbacks to direct children, not their nested children.
        manager.registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void
                    onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                        super.onFragmentAttached(fm, f, context);
                        // Attach and detach keep ownerFragments equal to the set of attached
                        // children.
                        ownerFragments.add(f);
                    }

                    @Override
                    public void
                    onFragmentDetached(FragmentManager fm, Fragment f) {
                        super.onFragmentDetached(fm, f);
                        ownerFragments.remove(f);
                    }

                    @Override
                    public void
                    onFragmentResumed(FragmentManager fm, Fragment f) {
                        super.onFragmentResumed(fm, f);
                        // Each resumed child starts a page record under its full class name, ended
                        // again on pause.
                        Statistics.onPageStart(f.getClass().getName());

                    }

                    @Override
                    public void
                    onFragmentPaused(FragmentManager fm, Fragment f) {
                        super.onFragmentPaused(fm, f);
                        Statistics.onPageEnd(f.getClass().getName());
                    }
                }, false);
    }

    public void switchFragment(Fragment fragment, String fragmentTag) {
        // Without a valid container id nothing is committed.
        if (getFragmentContentId() < 0) {
            Log.e("CoreFragment", "switchFragment layoutId is <0");
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        String tag = fragmentTag;
        // When the tag already exists, the existing child with that tag is shown; the passed
        // instance is not added and its arguments are left as they are.
        if (manager.findFragmentByTag(tag) != null) {
            transaction.show(manager.findFragmentByTag(tag));
        } else {
            // With no arguments of its own the child receives the parent's Bundle object itself;
            // with its own Bundle the parent entries are copied in and replace equal keys, so
            // child {x:1} and parent {x:2,y:3} give {x:2,y:3}.
            if (fragment.getArguments() == null) {
                if (this.getArguments() != null) {
                    fragment.setArguments(this.getArguments());
                }
            } else {
                if (this.getArguments() != null) {
                    fragment.getArguments().putAll(this.getArguments());
                }
            }
            transaction.add(getFragmentContentId(), fragment, tag);
        }

        // The newly added fragment is not attached yet and so is not in this list; every attached
        // child with another tag is hidden.
        List<Fragment> fragments = this.getFragments();
        if (fragments != null && fragments.size() > 0) {
            Log.d("switchFragment", "fragments.size(): " + fragments.size());
            for (Fragment f : fragments) {
                if (!fragmentTag.equals(f.getTag())) {
                    transaction.hide(f);
                }
            }
        }

        // Commits even after the state is saved, at the cost of losing the change if the host is
        // then restored.
        transaction.commitAllowingStateLoss();
    }

    public void switchFragment(Fragment fragment) {
        // The tag is the simple class name, so for a second instance of the same class the
        // existing child is shown instead of adding it.
        switchFragment(fragment, fragment.getClass().getSimpleName());
    }

    /**
     * Same argument merge as switchFragment, but the tag is always the simple class name and other
     * children are removed rather than hidden.
     */
    public void replaceFragment(Fragment fragment) {
        if (getFragmentContentId() < 0) {
            Log.e("CoreFragment", "switchFragment layoutId is <0");
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        String tag = fragment.getClass().getSimpleName();
        if (manager.findFragmentByTag(tag) != null) {
            transaction.show(manager.findFragmentByTag(tag));
        } else {
            if (fragment.getArguments() == null) {
                if (this.getArguments() != null) {
                    fragment.setArguments(this.getArguments());
                }
            } else {
                if (this.getArguments() != null) {
                    fragment.getArguments().putAll(this.getArguments());
                }
            }
            // replace also removes every fragment currently added to that container id.
            transaction.replace(getFragmentContentId(), fragment, tag);
        }

        List<Fragment> fragments = this.getFragments();
        if (fragments != null && fragments.size() > 0) {
            Log.d("switchFragment", "fragments.size(): " + fragments.size());
            for (Fragment f : fragments) {
                // Any attached child whose simple class name differs is removed, even in another
                // container, so only children of the new fragment's class are left.
                if (!f.getClass().getSimpleName().equals(fragment.getClass().getSimpleName())) {
                    transaction.remove(f);
                }
            }
        }

        transaction.commitAllowingStateLoss();
    }

    protected List<Fragment> getFragments() {
        return this.ownerFragments;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results into the granted and denied callbacks below and, once
        // all are granted, calls the method annotated with this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only permanently denied permissions get the settings dialog; on other denials nothing is
        // shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The tip joins three string resources around the names of the denied permissions.
            String tips = getString(R.string.core_permisson_tips_no_perm) +
                    Permission.getPermNames(rootActivity, perms) +
                    getString(R.string.core_permisson_tips_no_perm_not_work) +
                    getString(R.string.core_permisson_tips_no_perm_to_set);
            // The dialog sends the user to the app settings page, since a permanently denied
            // permission cannot be requested again.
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

    /**
     * Runs the hook at once when the permission is held; otherwise it requests it, and the
     * annotation makes EasyPermissions call this method again after a grant, which then takes the
     * hook branch.
     */
    @Override
    @AfterPermissionGranted(Permission.RC_CALENDAR_PERM)
    public void calendarPermissonTask() {
        if (Permission.hasPermission(rootActivity, Permission.Category.Calendar)) {
            // Have permission, do the thing!
            doAfterRequestCalendarPerm();
        } else {
            // Request one permission
            Permission.requestPermisson(this, Permission.Category.Calendar);
        }
    }

    @Override
    @AfterPermissionGranted(Permission.RC_CAMERA_PERM)
    public void cameraPermissonTask() {
        if (Permission.hasPermission(rootActivity, Permission.Category.Camera)) {
            // Have permission, do the thing!
            doAfterRequestCameraPerm();
        } else {
            // Request one permission
            Permission.requestPermisson(this, Permission.Category.Camera);
        }
    }

    @Override
    @AfterPermissionGranted(Permission.RC_CONTACTS_PERM)
    public void contactsPermissonTask() {
        if (Permission.hasPermission(rootActivity, Permission.Category.Contacts)) {
            // Have permission, do the thing!
            doAfterRequestContactsPerm();
        } else {
            // Request one permission
            Permission.requestPermisson(this, Permission.Category.Contacts);
        }
    }

    @Override
    @AfterPermissionGranted(Permission.RC_LOCATION_PERM)
    public void locationPermissonTask() {
        if (Permission.hasPermission(rootActivity, Permission.Category.Location)) {
            // Have permission, do the thing!
            doAfterRequestLocationPerm();
        } else {
            // Request one permission
            Permission.requestPermisson(this, Permission.Category.Location);
        }
    }

    @Override
    @AfterPermissionGranted(Permission.RC_MICROPHONE_PERM)
    public void microphonePermissonTask() {
        if (Permission.hasPermission(rootActivity, Permission.Category.Microphone)) {
            // Have permission, do the thing!
            doAfterRequestMicrophonePerm();
        } else {
            // Request one permission
            Permission.requestPermisson(this, Permission.Category.Microphone);
        }
    }

    @Override
    @AfterPermissionGranted(Permission.RC_PHONE_PERM)
    public void phonePermissonTask() {
        if (Permission.hasPermission(rootActivity, Permission.Category.Phone)) {
            // Have permission, do the thing!
            doAfterRequestPhonePerm();
        } else {
            // Request one permission
            Permission.requestPermisson(this, Permission.Category.Phone);
        }
    }

    @Override
    @AfterPermissionGranted(Permission.RC_SENSORS_PERM)
    public void sensorsPermissonTask() {
        if (Permission.hasPermission(rootActivity, Permission.Category.Sensors)) {
            // Have permission, do the thing!
            doAfterRequestSensorsPerm();
        } else {
            // Request one permission
            Permission.requestPermisson(this, Permission.Category.Sensors);
        }
    }

    @Override
    @AfterPermissionGranted(Permission.RC_SMS_PERM)
    public void smsPermissonTask() {
        if (Permission.hasPermission(rootActivity, Permission.Category.SMS)) {
            // Have permission, do the thing!
            doAfterRequestSMSPerm();
        } else {
            // Request one permission
            Permission.requestPermisson(this, Permission.Category.SMS);
        }
    }

    @Override
    @AfterPermissionGranted(Permission.RC_STORAGE_PERM)
    public void storagePermissonTask() {
        if (Permission.hasPermission(rootActivity, Permission.Category.Storage)) {
            // Have permission, do the thing!
            doAfterRequestStoragePerm();
        } else {
            // Request one permission
            Permission.requestPermisson(this, Permission.Category.Storage);
        }
    }

    /**
     * The doAfter hooks are empty by default; subclasses override the ones whose permission task
     * they call.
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
