/*
 * Declares the app's calls to outside helpers: view injection from resource id classes, sharing
 * through a CylafenCoreShareService, page routing with optional navigation callbacks and a result
 * callback, fading views in and out, and calling a method by class and method name. The aRouter
 * overloads that take a CylafenCoreOnResult pair with aRouterResultOk and aRouterResultCancel,
 * which settle that result from the routed page's arguments.
 */
package com.cylafen.kinsun.core;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.cylafen.kinsun.core.application.SimpleNavigationCallback;

import java.io.File;
import java.util.List;

public interface CylafenCoreThirdParty {

    void injectView(Object fragment, View view, Class<?> rId);

    void injectView(Object activity, Class<?> rId, ViewDataBinding... otherBinds);

    void aShare(CylafenCoreShareService handler,List<CylafenCoreShare> platforms, String title, String content, String shareUrl, File copyFile);

    void aShare(CylafenCoreShareService handler,List<CylafenCoreShare> platforms, String title, String content, String shareUrl, String copyFileUrl);

    void aShare(CylafenCoreShareService handler,List<CylafenCoreShare> platforms, String title, String content, String shareUrl, File copyFile, String copyFileUrl);
    
    void aRouter(Context context, CylafenCoreOnRouter onRouter);

    void aRouter(Context context, CylafenCoreOnRouter onRouter, SimpleNavigationCallback callback);

    void aRouter(Context context, CylafenCoreOnRouter onRouter, CylafenCoreOnResult onResult);

    void aRouter(Context context, CylafenCoreOnRouter onRouter, SimpleNavigationCallback callback, CylafenCoreOnResult onResult);

    void aRouterResultOk(CylafenCoreOnArgument argument,String res);

    void aRouterResultCancel(CylafenCoreOnArgument argument);

    void setVisibilityHidden(View v);

    void setVisibilityShow(View v);

    Object gotoInvoke(String classStr, String method, Object... args);
    
}
