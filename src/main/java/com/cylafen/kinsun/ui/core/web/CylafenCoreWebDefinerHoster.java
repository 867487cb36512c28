/*
 * Callbacks the web definer needs from its host: the activity, the bridge choice, the bridge
 * client and the title.
 */
package com.cylafen.kinsun.ui.core.web;

import android.support.v7.app.AppCompatActivity;

public interface CylafenCoreWebDefinerHoster {

    AppCompatActivity getHostActivity();

    boolean isNeedWebJsBridge();

    WVJBWebViewClient jsBridge();

    void setTitle(String title);


}
