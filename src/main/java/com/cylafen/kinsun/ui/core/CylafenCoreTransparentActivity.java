/*
 * Base Activity for transparent screens: onCreate applies a transparent theme, registers an IP
 * address passed in the Intent, inflates a data-binding layout through a support controller, then
 * hands off to the subclass through onViewCreated. Storage, resource, user, book, payment and
 * app-action lookups go through moduleService, which delegates to a lazily created
 * CylafenCoreExtraService keyed by getModuleName. Sharing and routing go to that service directly.
 * The login, book-selection and pay methods are overload chains that fill missing callbacks with
 * null and end in the app action. Result replies go to iThirdParty, and onDestroy sends a cancel
 * there.
 */
package com.cylafen.kinsun.ui.core;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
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
import com.cylafen.kinsun.ui.core.service.CylafenCoreAction;
import com.cylafen.kinsun.ui.core.service.CylafenCoreExtraService;
import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleService;
import com.cylafen.kinsun.ui.core.support.CylafenCoreDataBindingSupport;

import java.util.List;

/**
 * 透明页面定义器
 */
@SuppressWarnings("Convert2Lambda")
public abstract class CylafenCoreTransparentActivity extends Activity implements CylafenCoreActivityDefiner, CylafenCoreOnArgument, CylafenCoreRouterDefiner, CylafenCoreRouterResponseDefiner, CylafenCoreShareDefiner {
    /**
     * Intent extra key read by bindingIpAddress. When the starting Intent carries a string under
     * it, that value is registered with iResource on create and again on each layout-resource
     * setContentView call.
     */
    public static final String MODULE_IP_ADDRESS = "module_ip_address";

    /**
     * Binding taken from the support controller in setContentView. It is null until that call and
     * is exposed through getUserBinding.
     */
    protected ViewDataBinding userBinding;
    /**
     * Set to this in onCreateLoad so subclasses and anonymous inner classes can reach the
     * activity. It is null before onCreate runs.
     */
    protected CylafenCoreTransparentActivity rootActivity;
    /**
     * Created lazily by getSourceService with the module name current at first use, then reused
     * for every service, share and route call.
     */
    protected CylafenCoreExtraService mExtraService;
    /**
     * Created lazily by getHandler and bound to the main looper, so posted work runs on the UI
     * thread whatever thread posts it.
     */
    private Handler mHandler;

    /**
     * Hook called last in onCreateLoad, after the content view is set and the status bar made
     * transparent, so userBinding is already available here.
     */
    public abstract void onViewCreated(Bundle save);

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window is built with the transparent
        // style. Moving this call later would leave the default theme in place.
        setTheme(R.style.Core_Transparent_CompatTheme);
        super.onCreate(savedInstanceState);
        onCreateLoad(savedInstanceState);
    }

    /**
     * Order: register the IP address, set the content, make the status bar transparent, then call
     * the subclass hook.
     */
    protected final void onCreateLoad(@Nullable Bundle savedInstanceState) {
        rootActivity = this;
        // Registering first lets iResource see the address before any layout or subclass code
        // runs. It resolves through moduleService, which throws if the cached service's module
        // name differs from getModuleName.
        bindingIpAddress();
        // Calls this class's final layout-resource override, so the binding path always runs. The
        // layout comes from getUserLayoutId.
        setContentView(getUserLayoutId());
        CylafenCoreStatusBarUtil.setTransparent(this);
        onViewCreated(savedInstanceState);
    }

    /**
     * Subclasses may override this to supply their own layout. The default is the shared
     * transparent core layout.
     */
    public int getUserLayoutId() {
        return R.layout.core_base_translate_activity;
    }

    @Override
    public final void setContentView(@LayoutRes final int layoutResID) {
        bindingIpAddress();
        // A new controller is built on each call. Subclasses can override
        // onCreateBindingController to supply a different one.
        final CylafenCoreDataBindingSupport bindingController = onCreateBindingController(layoutResID);
        userBinding = bindingController.getUserBinding();
        //静态页面中的包含的动态界面，因此crateView即为界面实例
        final View contentById = onContentViewCreate(bindingController);
        // The view goes straight to the window because this class's View overloads of
        // setContentView throw.
        getWindow().setContentView(contentById);
        // Injection runs after the view is placed in the window and before the two hooks below, so
        // the hooks run against the injected content.
        bindingController.injectViewContent();
        // Both hooks are empty here. Subclasses override them to adjust the content view; the
        // status hook runs first.
        statusAction(contentById);
        otherAction(contentById);
    }

    /**
     * 绑定远程抓取资源的IP地址
     */
    private void bindingIpAddress() {
        // getArgsExtra returns null when the extra is absent, and in that case nothing is
        // registered.
        String ipAddress = getArgsExtra(MODULE_IP_ADDRESS);
        if (ipAddress != null) {
            iResource().regeditModuleIpAddress(ipAddress);
        }
    }


    /**
     * 获取上个界面传递过的数据
     *
     * @param key 参数的键
     * @return 参数的值，不存在时为null
     */
    @Override
    public String getArgsExtra(String key) {
        // Only String extras are read. A value stored under the key with another type yields null,
        // like a missing key.
        final String stringExtra = getIntent().getStringExtra(key);
        return stringExtra;
    }

    /**
     * 建立一个数据绑定支撑控制器
     * @param layoutResID
     */
    protected CylafenCoreDataBindingSupport onCreateBindingController(int layoutResID) {
        return new CylafenCoreDataBindingSupport(this, layoutResID);
    }

    /**
     * By default the controller builds the view. Overriding this lets a subclass wrap or replace
     * the view before it is set on the window.
     */
    protected View onContentViewCreate(CylafenCoreDataBindingSupport bindingController) {
        return bindingController.createContentView();
    }

    protected void statusAction(View contentOrBinding) {

    }

    protected void otherAction(View contentOrBinding) {

    }

    /**
     * 将状态栏占位视图的高度设为系统状态栏高度
     *
     * @param statusView status view
     */
    private void initStatusView(View statusView) {
        final ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = CylafenCoreStatusBarUtil.getStatusBarHeight(this);
        statusView.setLayoutParams(layoutParams);
    }

    /**
     * 禁止设置别的
     *
     * @param view
     */
    @Override
    public final void setContentView(View view) {
        // Every View-based content call fails, so content can only arrive through the
        // layout-resource path and its binding controller.
        throw new IllegalArgumentException("no reliable service");
    }

    /**
     * 禁止设置别的
     *
     * @param view
     * @param params
     */
    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new IllegalArgumentException("no reliable service");
    }

    /**
     * 获取一个可靠的Activity，保证可以直接使用其中方法
     *
     * @return 此处始终返回null
     */
    @Override
    public CylafenCoreActivity getCylafenCoreActivity() {
        return null;
    }

    /**
     * 获取定义的主题色id
     *
     * @return 主题色id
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


    /**
     * 获取一个模块服务体
     *
     * @return 模块服务体
     */
    public CylafenCoreExtraService getSourceService() {
        // The first call fixes the service's module name. Later calls reuse the same instance even
        // if getModuleName later returns something else; moduleService detects that case.
        if (mExtraService == null) {
            mExtraService = new CylafenCoreExtraService(getModuleName());
        }
        return mExtraService;
    }

    /**
     * 获取一个模块跟接口服务
     *
     * @return 模块跟接口服务
     */
    @Override
    public CylafenCoreModuleService moduleService() {
        // Compares the cached service's name with the current getModuleName. For example, if the
        // service was created for "a" and getModuleName now returns "b", this throws
        // IllegalArgumentException instead of returning the other module's services.
        if (!getSourceService().getModuleName().equals(getModuleName())) {
            throw new IllegalArgumentException("are you sure " + getSourceService().getModuleName() + "==" + getModuleName() + ",please update!");
        } else {
            return getSourceService().moduleService();
        }
    }

    /**
     * 用于获取一个本地的存储空间, 如果不存在则为空
     *
     * @return
     */
    @Override
    public CylafenCoreStorageSpace iStorage() {
        // All of the i* lookups below delegate through moduleService, so each one inherits its
        // module-name check and can throw the same exception.
        return moduleService().iStorage();
    }

    /**
     * 用于获取一个可以抽取远程资源的管道，如果不存在则为空
     *
     * @return
     */
    @Override
    public CylafenCoreResource iResource() {
        return moduleService().iResource();
    }

    /**
     * 用于获取一个可以操作本地教材书籍的管道，如果不存在则为空
     *
     * @return
     */
    @Override
    public CylafenCoreDigitalBook iDigitalBooks() {
        return moduleService().iDigitalBooks();
    }

    /**
     * 用于获取一个可以操作本地用户的管道，如果不存在则为空
     *
     * @return
     */
    @Override
    public CylafenCoreUser iUser() {
        return moduleService().iUser();
    }

    /**
     * 用于获取第三方支付属性
     * @return
     */
    @Override
    public CylafenCoreThirdParty iThirdParty() {
        return moduleService().iThirdParty();
    }

    /**
     * 用于获取数字教材中的科目分类
     *
     * @return
     */
    @Override
    public CylafenCoreDigitalClassify iDigitalSubject() {
        return moduleService().iDigitalSubject();
    }

    /**
     * 用于获取指定模块下的一个可以操作本地教材书籍的管道，如果不存在则为空。
     *
     * @param AppointKey
     * @return
     */

    @Override
    public CylafenCoreDigitalBook iAppointBooks(String AppointKey) {
        return moduleService().iAppointDigitalBooks(AppointKey);
    }

    /**
     * 用于获取App的运行时属性
     *
     * @return 运行时属性
     */
    @Override
    public CylafenCoreAction iAppAction() {
        return moduleService().iAppAction();
    }


    /**
     * @param onShare           分享及回调服务体
     * @param sharePlatformName 分享平台
     * @param title             分享标题
     * @param content           分享内容
     * @param targetUrl         跳转地址
     * @param shareImag         分享所用的图片
     */
    @Override
    public void aShare(CylafenCoreShareService onShare, List<CylafenCoreShare> sharePlatformName, String title, String content, String targetUrl, String shareImag) {
        // Sharing calls go straight to the cached service and skip moduleService, so no
        // module-name check applies to them.
        getSourceService().aShare(onShare, sharePlatformName, title, content, targetUrl, shareImag);
    }

    /**
     * @param sharePlatformName 分享平台
     * @param title             分享标题
     * @param content           分享内容
     * @param targetUrl         跳转地址
     * @param shareImag         分享所用的图片
     */
    @Override
    public void aShare(List<CylafenCoreShare> sharePlatformName, String title, String content, String targetUrl, String shareImag) {
        getSourceService().aShare(sharePlatformName, title, content, targetUrl, shareImag);
    }

    /**
     * @param sharePlatformName 分享平台
     * @param title             分享标题
     * @param content           分享内容
     * @param targetUrl         跳转地址
     * @param shareImag         分享所用的图片
     */
    @Override
    public void aShare(String[] sharePlatformName, String title, String content, String targetUrl, String shareImag) {
        getSourceService().aShare(sharePlatformName, title, content, targetUrl, shareImag);
    }

    /**
     * @param title     分享标题
     * @param content   分享内容
     * @param targetUrl 跳转地址
     * @param shareImag 分享所用的图片
     */
    @Override
    public void aShare(String title, String content, String targetUrl, String shareImag) {
        getSourceService().aShare(title, content, targetUrl, shareImag);
    }


    /**
     * 界面路由
     */
    @Override
    public void aRouter(CylafenCoreOnRouter onRouter) {
        // Routing calls also bypass moduleService and forward to the cached service unchanged.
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

    /**
     * 执行用户登录路由动作
     */
    @Override
    public void aRouteLogin() {
        // These overloads fill in the missing callback and result with null and end in the
        // two-argument form.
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
        // If the source service has no app action, the request is dropped without any callback or
        // error.
        if (getSourceService().iAppAction() != null) {
            getSourceService().iAppAction().goToUserLogin(
                    getModuleName(),
                    callback,
                    onResult);
        }
    }


    /**
     * 选择教材
     */
    @Override
    public void aRouteSelectBooks() {
        // Same chain shape as login, ending in goToSelectDigitalBooks with nulls for whatever was
        // omitted.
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
            getSourceService().iAppAction().goToSelectDigitalBooks(
                    getModuleName(),
                    callback,
                    onResult);
        }
    }

    @Override
    public void aRoutePay(String... payinfo) {
        // payinfo is passed on unchanged as varargs. Calling with no items gives an empty array,
        // not null.
        aRoutePay(null, null, payinfo);
    }

    @Override
    public void aRoutePay(SimpleNavigationCallback callback, String... payinfo) {
        aRoutePay(callback, null, payinfo);
    }

    @Override
    public void aRoutePay(CylafenCoreOnResult onResult, String... payinfo) {
        aRoutePay(null, onResult, payinfo);
    }

    @Override
    public void aRoutePay(SimpleNavigationCallback callback, CylafenCoreOnResult onResult, String... payinfo) {
        // As with login, no app action means the pay request is silently skipped.
        if (getSourceService().iAppAction() != null) {
            getSourceService().iAppAction().goToAppPay(
                    getModuleName(),
                    callback,
                    onResult, payinfo);
        }
    }

    /**
     * 响应跳转结果
     *
     * @param res 结果字符串
     */
    @Override
    public void aRouterResultOk(String res) {
        // Result replies go through iThirdParty, which is reached through moduleService and so can
        // throw on a module-name mismatch.
        iThirdParty().aRouterResultOk(this, res);
    }

    /**
     * 响应跳转结果
     */
    @Override
    public void aRouterResultOk() {
        // The no-argument form reports success with a null result string.
        iThirdParty().aRouterResultOk(this, null);

    }

    /**
     * 用于取消请求
     *
     * @param mArgument 参数提供者（未使用）
     */
    @Override
    public void aRouterResultCancel(CylafenCoreOnArgument mArgument) {
        iThirdParty().aRouterResultCancel(this);
    }

    /**
     * 获取一个运行在主线程上的Handler
     *
     * @return
     */
    @Override
    public Handler getHandler() {
        // Created on the first call. Every later call returns the same instance.
        if (mHandler == null){
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    @Override
    public void onDestroy() {
        // Each destroy reports a cancel through iThirdParty before the platform teardown in
        // super.onDestroy.
        iThirdParty().aRouterResultCancel(this);
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is consumed and routed to onBackPressed. Other keys, and
        // back-key events with other actions, fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
