/*
 * Base Application that installs MultiDex and then, on creation, runs a fixed startup chain. It
 * publishes itself as a static singleton and creates an activity-stack proxyer. It then sets up
 * core utilities, the downloader, the module manager, routing, image loading and a default font
 * scale, with subclass hooks before and after. Activity-stack operations and memory callbacks
 * forward to the proxyer, so it must exist before any of them run. Subclasses supply the app ids
 * and name through the abstract getters.
 */
package com.cylafen.kinsun.ui.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.cylafen.kinsun.core.application.ApplicationProxyer;
import com.cylafen.kinsun.core.util.CylafenCoreUtils;
import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleManager;
import com.cylafen.kinsun.ui.core.util.HelpIniter;
import com.cylafen.kinsun.ui.core.util.Statistics;

import java.util.List;

/**
 * 带模块管理的生命周期入口
 */

public abstract class CylafenCoreApplication extends Application {
    /**
     * Set in onCreate and never cleared; it is null before then, so getInstance and getApplication
     * return null if called earlier, e.g. from afterAttachBaseContext.
     */
    private static CylafenCoreApplication application;
    private ApplicationProxyer instance;
    private CylafenCoreModuleManager serviceManager;


    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before the afterAttachBaseContext hook, so subclass code there can load classes
        // from secondary dex files.
        MultiDex.install(this);
        afterAttachBaseContext();
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned first so that hooks and services started below can already reach the app
        // through getInstance.
        application = this;
        // The proxyer is created before any hook runs; the activity-stack methods and the final
        // onCreate call dereference it.
        initCurrentProxyer();
        onBeforeCreate();
        createService();
        createAroute();
        createFresco();
        initTextSize();
        onAfterCreate();
        // Runs last, after every init step and the subclass hook.
        instance.onCreate();
    }

    //模块化后需要进行动态路由管理
    private void createAroute() {
        // The log and debug switches are set before init so that they apply to it.
        ARouter.openLog();
        ARouter.openDebug();            // 必须开启调试模式，否则路由无法通行
        ARouter.init(this);              // 尽可能早
    }

    //必须调用VisualingCoreUtils的init
    private void createService() {
        CylafenCoreUtils.init(this);
        //关闭下载的log
        FileDownloadLog.NEED_LOG = false;
        // The logging flag is cleared just above, before setup, so the downloader starts without
        // logging.
        FileDownloader.setup(this);
        serviceManager = CylafenCoreModuleManager.getModuleManager();
    }

    private void createFresco() {
        HelpIniter.initFrsco(this);
    }


    public CylafenCoreModuleManager getCoreModuleManager() {
        return serviceManager;
    }

    @Override
    public void onLowMemory() {
        //什么时候会执行呢？当设备的总体内存比较低时，_后台进程列表中_后面部分一些的进程会被杀死掉，同时第三方的服务运行所在的进程也可能会在后面进程列表中从而被杀死。这时，前台进程会被告知onLowMemory() 信息，以避免系统杀死后面部分的进程，如果进程真的被杀死后就意味着将不会有进程改变消息了。
        instance.onLowMemory();
        super.onLowMemory();
    }


    @Override
    public void onTrimMemory(int level) {
        //level 60：进程处于后台列表的中间位置，此时退出所有页面
        if (level == 60) {
            // Any other trim level only reaches super.
            instance.exit();
        }
        super.onTrimMemory(level);
    }

    protected void onBeforeCreate() {
    }

    protected void onAfterCreate() {
    }

    protected void afterAttachBaseContext() {
    }


    public void onActivityResumed(Activity activity) {
        Statistics.onResume(activity);
    }

    public void onActivityPaused(Activity activity) {
        Statistics.onPause(activity);
    }


    public static CylafenCoreApplication getInstance() {
        return application;
    }

    public static CylafenCoreApplication getApplication() {
        return application;
    }

    /**
     * 防止字体大小影响页面的配置
     */
    private void initTextSize() {
        final Resources res = getResources();
        // A fresh default Configuration carries fontScale 1, so sp text from these Resources is no
        // longer enlarged by the system font size setting.
        final Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    private void initCurrentProxyer() {
        instance = new CylafenCoreAppShadow(this);
    }

    /**
     * The activity-stack and app-info methods below only forward to the proxyer; each one throws
     * NullPointerException if called before onCreate has created it.
     */
    public void regeditAppInfo(String appId, String appName) {
        instance.regeditAppInfo(appId, appName);
    }

    public void addActivity(Activity p_activity) {
        instance.addActivity(p_activity);
    }

    public void popActivity() {
        instance.popActivity();
    }

    public void popActivity(CylafenCoreActivity p_activity) {
        instance.popActivity(p_activity);
    }

    public Activity currentActivity() {
        return instance.currentActivity();
    }

    public int getActivityCount() {
        return instance.getActivityCount();
    }

    public void pushActivity(CylafenCoreActivity p_activity) {
        instance.pushActivity(p_activity);
    }

    public void popOneActivity(Class<?> cls) {
        instance.popOneActivity(cls);
    }

    public void exit() {
        instance.exit();
    }

    public List<Activity> getExitList() {
        return instance.getExitList();
    }

    public abstract String getWxAppId();

    public abstract String getAppName();

    public abstract String getAppId();

}
