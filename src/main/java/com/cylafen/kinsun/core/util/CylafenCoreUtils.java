/*
 * Holds one process-wide application Context for other utilities. init must run before getContext,
 * which throws NullPointerException while nothing is stored, whereas getPossiableContext returns
 * null instead.
 */
package com.cylafen.kinsun.core.util;

import android.content.Context;

/**
 * Save the Context of Application.
 */
public class CylafenCoreUtils{

    //global Context
    private static Context context;

    private CylafenCoreUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void  init(Context context){
        CylafenCoreUtils.context = context.getApplicationContext();
    }

    public static Context getContext(){
        if(context!=null)return context;

        throw new NullPointerException("u should init first");
    }
    public static Context getPossiableContext(){
        return context;
    }
}
