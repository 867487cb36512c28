/*
 * Implements the outside-helper calls as one shared instance, handing them to ARouter, a share
 * service, nineoldandroids animators, HelperUtil and reflection. Routing with a result callback
 * keeps the callback in thirdPartyImpl under a random id that travels with the postcard as the
 * AROUTER_KEY_THIRDPARTY string; the target later passes its arguments to aRouterResultOk, which
 * looks the id up, calls the callback and drops it, or to aRouterResultCancel, which drops it
 * without calling it. Lost or interrupted navigation drops it the same way, and clearRouter
 * empties every pending entry.
 */
package com.cylafen.kinsun.core;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.alibaba.android.arouter.facade.Postcard;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cylafen.kinsun.core.application.SimpleAnimatorListener;
import com.cylafen.kinsun.core.application.SimpleNavigationCallback;
import com.cylafen.kinsun.core.holder.HelperUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CylafenCoreThirdPartyServiceImpl implements CylafenCoreThirdPartyService {

    public static CylafenCoreThirdPartyService mCoreThirdPartyService;

    /**
     * Pending result callbacks keyed by the id from aRouter; an entry stays until a result, a
     * cancel, a lost or interrupted navigation, or clearRouter removes it.
     */
    private Map<String,CylafenCoreOnResult> thirdPartyImpl=new HashMap<>();

    //单例模式
    private CylafenCoreThirdPartyServiceImpl() {}

    /**
     * Synchronized so two concurrent first calls cannot build two instances.
     */
    public static synchronized CylafenCoreThirdParty newCoreThirdPartyService() {
        if (mCoreThirdPartyService == null) {
            mCoreThirdPartyService = new CylafenCoreThirdPartyServiceImpl();
        }
        return mCoreThirdPartyService;
    }

    @Override
    public void aShare(CylafenCoreShareService handler,List<CylafenCoreShare> platforms, String title, String content, String shareUrl, File copyFile) {
        aShare(handler,platforms,title,content,shareUrl,copyFile,null);
    }

    @Override
    public void aShare(CylafenCoreShareService handler,List<CylafenCoreShare> platforms, String title, String content, String shareUrl, String copyFileUrl) {
        aShare(handler,platforms,title,content,shareUrl,null,copyFileUrl);
    }

    @Override
    public void aShare(CylafenCoreShareService handler,List<CylafenCoreShare> platforms, String title, String content, String shareUrl, File copyFile, String copyFileUrl) {
        // With no handler nothing is shared and no error is raised; either image argument may be
        // null, as the two shorter overloads pass.
        if(handler==null) return;
        handler.addCylafenCoreShare(platforms)
                .setTitle(title)
                .setContent(content)
                .setShareUrl(shareUrl)
                .setPathImg(copyFile)
                .setNetImg(copyFileUrl)
                .create()
                .showShare();
    }

    @Override
    public void aRouter(Context context, CylafenCoreOnRouter onRouter) {
        aRouter(context,onRouter,null,null);
    }

    @Override
    public void aRouter(Context context, CylafenCoreOnRouter onRouter, SimpleNavigationCallback callback) {
        aRouter(context,onRouter,callback,null);
    }

    @Override
    public void aRouter(Context context, CylafenCoreOnRouter onRouter, CylafenCoreOnResult onResult) {
        aRouter(context,onRouter,null,onResult);
    }

    @Override
    public void aRouter(Context context, CylafenCoreOnRouter onRouter, SimpleNavigationCallback callback, CylafenCoreOnResult onResult) {
        Postcard postcard=onRouter.onRouter();
        // A 32-character hex id, the UUID string without its four hyphens. It is made on every
        // call but stored and put into the postcard only when a result callback is given.
        final String assignedID= UUID.randomUUID().toString().replace("-","");//获取一个随机的ID
        if (onResult!=null){
            postcard.withString(AROUTER_KEY_THIRDPARTY,assignedID);
            postcardSaveOnResult(assignedID,onResult);
        }
        // The wrapper runs first so the pending entry is dropped on lost or interrupted
        // navigation, then forwards each event to the caller's callback if one was given.
        postcard.navigation(context, new SimpleNavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {
                if(callback!=null)callback.onFound(postcard);
            }

            @Override
            public void onLost(Postcard postcard) {
                // Removes the stored callback without calling it, so a caller with onResult hears
                // nothing when the route is not found.
                postcardOnCancel(assignedID);
                if(callback!=null)callback.onLost(postcard);
            }

            @Override
            public void onArrival(Postcard postcard) {
                if(callback!=null)callback.onArrival(postcard);
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                postcardOnCancel(assignedID);
                if(callback!=null)callback.onInterrupt(postcard);
            }
        });
    }

    @Override
    public void aRouterResultOk(CylafenCoreOnArgument argument, String res) {
        // The id is read from the target page's arguments; without it, as when the route was made
        // without onResult, nothing happens.
        String  assignedID = argument.getArgsExtra(AROUTER_KEY_THIRDPARTY);
        if (assignedID!=null){
            postcardOnResult(assignedID,res);//异步参数请求完，清除内存中的缓存ID
        }
    }

    @Override
    public void aRouterResultCancel(CylafenCoreOnArgument argument) {
        String  assignedID = argument.getArgsExtra(AROUTER_KEY_THIRDPARTY);
        // A blank or missing id means no callback was registered, so there is nothing to drop.
        if (assignedID==null||"".equals(assignedID.trim())){
            return;
        }
        postcardOnCancel(assignedID);
    }

    @Override
    public void setVisibilityHidden(View view) {
        // Fades alpha from 1 to 0 over 200 ms at a constant rate and sets INVISIBLE only at the
        // end, so the view keeps its layout space throughout.
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        alpha.setDuration(200);
        alpha.setInterpolator(new LinearInterpolator());
        final View finalView = view;
        alpha.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator arg0) {
                finalView.setVisibility(View.INVISIBLE);
            }
        });
        alpha.start();
    }

    @Override
    public void setVisibilityShow(View view) {
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alpha.setDuration(200);
        alpha.setInterpolator(new LinearInterpolator());
        final View finalView = view;
        alpha.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator arg0) {
                finalView.setVisibility(View.VISIBLE);
            }
        });
        // The view is made VISIBLE before the fade starts so the 0-to-1 alpha change can be seen;
        // the end listener sets it again.
        finalView.setVisibility(View.VISIBLE);
        alpha.start();
    }
    
    private void postcardSaveOnResult(String assignedID,CylafenCoreOnResult onResult){
        thirdPartyImpl.put(assignedID,onResult);
    }

    public void clearRouter(){
        thirdPartyImpl.clear();
    }
    
    private void postcardOnResult(String assignedID,String res){
        // Each id fires at most once, since the entry is removed after the callback whether or not
        // one was found.
        CylafenCoreOnResult result = thirdPartyImpl.get(assignedID);
        if(result!=null){
            result.onResult(res);
        }
        thirdPartyImpl.remove(assignedID);
    }

    private void postcardOnCancel(String assignedID){
        CylafenCoreOnResult result=thirdPartyImpl.get(assignedID);
        if(result!=null){
            thirdPartyImpl.remove(assignedID);
        }
        thirdPartyImpl.remove(assignedID);
    }

    @Override
    public void injectView(Object fragment, View v, Class<?> rId) {
        HelperUtil.injectView(fragment,v,rId);
    }

    @Override
    public void injectView(Object activity, Class<?> rId, ViewDataBinding... otherBinds) {
        HelperUtil.injectView(activity,rId,otherBinds);
    }

    /**
     * Takes the first match by name in getDeclaredMethods order, which is unspecified, without
     * checking parameter types or inherited methods, and invokes it with a null receiver, so only
     * a static method works; setAccessible lets private ones run. Any failure, including a missing
     * class or method, prints the stack trace and returns null, as does a void method.
     */
    @Override
    public Object gotoInvoke(String classStr, String method, Object... args) {
        try {
            Class<?> invoke = Class.forName(classStr);
            Method[] methodArray = invoke.getDeclaredMethods();
            for (Method aMethodArray : methodArray) {
                Method method1 = aMethodArray;
                method1.setAccessible(true);
                if (method1.getName().equals(method)) {
                    return method1.invoke(null, args);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
