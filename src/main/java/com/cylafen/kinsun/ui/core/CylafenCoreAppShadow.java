/*
 * Keeps a list of live activities, ordered by when they were pushed, and forwards application
 * events to an optional ApplicationProxyer. onCreate registers it for lifecycle callbacks, so
 * every created activity is pushed and every destroyed one is popped. The last list entry counts
 * as the current activity. The pop methods remove an entry, notify the proxyer and finish the
 * activity if it is not already finishing. exit pops every activity and then ends the process.
 */
package com.cylafen.kinsun.ui.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.cylafen.kinsun.core.application.ApplicationProxyer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CylafenCoreAppShadow implements ApplicationProxyer, Application.ActivityLifecycleCallbacks {
    /**
     * Each call on the list is synchronized by the wrapper. pushActivity does not check for
     * duplicates, so an activity pushed both by addActivity and by onActivityCreated appears
     * twice.
     */
    private List<Activity> mActivitys = Collections.synchronizedList(new LinkedList<Activity>());
    private ApplicationProxyer mProxyer;
    private CylafenCoreApplication application;


    public CylafenCoreAppShadow(CylafenCoreApplication application) {
        this.application = application;
    }

    public void registerProxyer(ApplicationProxyer proxyer) {
        // Must be called before onCreate for the proxyer to receive onCreate. A later call
        // replaces the earlier proxyer.
        mProxyer = proxyer;
    }

    @Override
    public void onCreate() {

        registerActivityListener();
        if (mProxyer != null)
            mProxyer.onCreate();
    }

    private void registerActivityListener() {
        // Lifecycle callbacks exist from API level 14 on. On older versions the list is filled
        // only by explicit pushActivity or addActivity calls.
        if (Build.VERSION.SDK_INT >= 14) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onLowMemory() {
        if (mProxyer != null) {
            mProxyer.onLowMemory();
        }
    }

    @Override
    public Context getApplicationContext() {
        return application;
    }

    @Override
    public void regeditAppInfo(String key, String value) {
        if (mProxyer != null) {
            mProxyer.regeditAppInfo(key, value);
        }
    }

    @Override
    public void pushActivity(Activity activity) {
        mActivitys.add(activity);
        if (mProxyer != null) {
            mProxyer.pushActivity(activity);
        }
    }

    @Override
    public void addActivity(Activity activity) {
        pushActivity(activity);
    }

    @Override
    public Activity currentActivity() {
        if (mActivitys != null) {
            if (mActivitys.isEmpty()) {
                return null;
            }
            Activity activity = mActivitys.get(mActivitys.size() - 1);
            return activity;
        }
        return null;
    }

    @Override
    public int getActivityCount() {
        return mActivitys.size();
    }

    @Override
    public void popActivity() {
        Activity activity = null;
        // On an empty list nothing is removed, yet the proxyer is still notified. Removal is by
        // object, so when an activity appears twice its first entry is the one removed.
        if (mActivitys.size() >= 1) {
            activity = mActivitys.get(mActivitys.size() - 1);
            if (activity != null) {
                mActivitys.remove(activity);
            }
        }
        if (mProxyer != null) {
            mProxyer.popActivity();
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void popActivity(Activity activity) {
        // The proxyer is told first; then the first matching entry is removed and the activity
        // finished if needed.
        if (mProxyer != null) {
            mProxyer.popActivity(activity);
        }
        if (activity != null) {
            mActivitys.remove(activity);
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void popOneActivity(Class<?> cls) {
        // The loop stops at the first null entry, and only the first activity whose class equals
        // cls exactly is popped; instances of subclasses do not match.
        for (int i = 0; i < mActivitys.size(); i++) {
            Activity activity = mActivitys.get(i);
            if (activity == null) {
                break;
            }
            if (activity.getClass().equals(cls)) {
                popActivity(activity);
                return;
            }
        }

    }

    @Override
    public synchronized void exit() {
        try {
            // iterate over a copy, popActivity removes from the list
            for (Activity activity : new ArrayList<Activity>(mActivitys)) {
                if (activity != null && !activity.isFinishing()) {
                    popActivity(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when finishing an activity throws, so exit always ends the process.
            System.exit(0);
        }

    }

    @Override
    public List<Activity> getExitList() {
        // This is the live list itself, so any change a caller makes to it also changes what this
        // class tracks.
        return mActivitys;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        pushActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume and pause events are forwarded to the application itself, not to the proxyer.
        application.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        application.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the destroyed activity from the list and notifies the proxyer.
        popActivity(activity);
    }
}
