/*
 * Hosts the shared web page screen in an activity. initControlRootShowAction finds the layout's
 * video container, progress bar and WebView, builds the web definer, flags the JS bridge if
 * isNeedWebJsBridge asks for it, and only then initializes it. Lifecycle calls, file chooser
 * results and back navigation are forwarded to that definer. Titles go through the toolbar base
 * class, except the blank page's.
 */
package com.cylafen.kinsun.ui.core.web;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cylafen.zalrino.ui.core.R;

public abstract class CylafenCoreWebActivity extends CylafenCoreWebBarActivity implements CylafenCoreWebDefinerHoster {
    FrameLayout videoFullView;
    WebView webView;
    ProgressBar mProgressBar;

    CylafenCoreDefaultWebDefiner webDefiner;

    /**
     * 隐藏onCreateLoad 方法，防止子类错误继承
     */
    @Override
    protected final void onCreateLoad(Bundle savedInstanceState) {
        super.onCreateLoad(savedInstanceState);
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.core_webview_activity;
    }

    @Override
    public int getPageBgColor() {
        return R.color.core_base_colorPageBg;
    }

    @Override
    public boolean isNeedWebJsBridge() {
        // Subclasses return true to get a bridge client; it is read once, during
        // initControlRootShowAction.
        return false;
    }

    @Override
    public WVJBWebViewClient jsBridge() {
        // Null unless isNeedWebJsBridge returned true when the views were set up.
        return webDefiner.getWVJBWebViewClient();
    }

    @Override
    protected final void initControlRootShowAction(View baseRootView) {
        videoFullView = (FrameLayout) findViewById(R.id.video_fullView);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_progress);
        webView = (WebView) findViewById(R.id.webview_detail);

        webDefiner = new CylafenCoreDefaultWebDefiner(this, mProgressBar, webView, videoFullView);

        if (isNeedWebJsBridge()) {
            webDefiner.setNeedWebJsBridge();
        }
        webDefiner.initControlWebAction();

    }


    @Override
    protected void onPause() {
        super.onPause();
        webDefiner.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webDefiner.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The definer is destroyed after the base class's onDestroy and leaves its WebView null.
        webDefiner.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The request code tells which file-chooser callback the picked result belongs to; other
        // codes are ignored.
        if (requestCode == CylafenCoreChromeClient.FILECHOOSER_RESULTCODE) {
            webDefiner.getWebChromeClient().mUploadMessage(intent, resultCode);
        } else if (requestCode == CylafenCoreChromeClient.FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            webDefiner.getWebChromeClient().mUploadMessageForAndroid5(intent, resultCode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回按钮的时候判断有没有上一页
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves the full-screen custom view, then steps back in page history, and
            // only with no history blanks the page and finishes, returning false.
            if (webDefiner.getWebChromeClient().inCustomView()) {
                webDefiner.hideCustomView();
                return true;
            }
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                webView.loadUrl("about:blank");
                finish();
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // Same order as onKeyDown, but the null check allows a back press before the chrome client
        // exists, and the last case defers to the default back behaviour.
        if (webDefiner.getWebChromeClient() != null && webDefiner.getWebChromeClient().inCustomView()) {
            webDefiner.hideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            webView.loadUrl("about:blank");
            super.onBackPressed();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setContentViewCreated(ViewDataBinding... databinding) {
        //这里顶层基类全部实现后，不提供给子类继承
    }

    @Override
    public AppCompatActivity getHostActivity() {
        return this;
    }

    @Override
    public void setTitle(String title) {
        // Pages load about:blank before leaving, so that title is dropped; other titles reach the
        // toolbar through the base class.
        if (!"about:blank".equals(title)) {
            super.setTitle(title);
        }
    }

    public WebView getWebView() {
        return webView;
    }
}
