/*
 * Each method passes its arguments unchanged to the same-named method of the support instance and
 * returns nothing. getInstance() is called on every call rather than cached here.
 */
package com.cylafen.kinsun.ui.core.util;

import android.content.Context;

import com.cylafen.kinsun.ui.core.support.CylafenCoreStatisticsSupportImpl;

/**
 * Static shortcuts that forward each call to the CylafenCoreStatisticsSupportImpl singleton, so
 * callers need no reference to it.
 */
public class Statistics {
    public static void onResume(Context context) {
        CylafenCoreStatisticsSupportImpl.getInstance().onResume(context);
    }

    public static void onPause(Context context) {
        CylafenCoreStatisticsSupportImpl.getInstance().onPause(context);
    }

    /**
     * The page methods take only a page name, while onResume, onPause and onEvent also need a
     * Context.
     */
    public static void onPageStart(String page) {
        CylafenCoreStatisticsSupportImpl.getInstance().onPageStart(page);
    }

    public static void onPageEnd(String page) {
        CylafenCoreStatisticsSupportImpl.getInstance().onPageEnd(page);
    }

    public static void onEvent(Context context,String event) {
        CylafenCoreStatisticsSupportImpl.getInstance().onEvent(context,event);
    }
}
