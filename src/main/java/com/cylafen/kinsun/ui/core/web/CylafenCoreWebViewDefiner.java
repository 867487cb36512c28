/*
 * Everything the web screen hosts and clients call on the definer: lifecycle forwarding, the
 * title, showing and hiding the page and full-screen video, the custom-view exit, and access to
 * the WebView, its clients and the optional bridge.
 */
package com.cylafen.kinsun.ui.core.web;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public interface CylafenCoreWebViewDefiner extends CylafenCoreWebProgressDefiner {

    void onPause();

    void onResume();

    void onDestroy();

    void setTitle(String title);

    void showWebView();

    void hindWebView();

    void showVideoFullView();

    void hindVideoFullView();

    void fullViewAddView(View view);

    void hideCustomView();

    ViewGroup getVideoFullView();

    void setNeedWebJsBridge();

    AppCompatActivity getHostActivity();

    WebView getWebView();

    CylafenCoreChromeClient getWebChromeClient();

    WVJBWebViewClient getWVJBWebViewClient();

    CylafenCoreWebClient getCoreWebClient();

}
