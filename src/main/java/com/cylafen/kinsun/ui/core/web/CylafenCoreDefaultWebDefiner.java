/*
 * Sets up a WebView and drives its companion views for a hosting activity or fragment. The
 * constructor takes the views and the host, setNeedWebJsBridge may mark the bridge as wanted, and
 * initControlWebAction then applies the settings and installs the chrome and web clients. Those
 * clients call back into this object for titles, progress and full-screen video. Progress is
 * animated on a 0–1000 scale in two phases, with mPageFinish shared between the page-finish
 * callback and the first phase's last step. onResume, onPause and onDestroy follow the host's
 * lifecycle, and onDestroy leaves webView null.
 */
package com.cylafen.kinsun.ui.core.web;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cylafen.zalrino.ui.core.R;

public class CylafenCoreDefaultWebDefiner implements CylafenCoreWebViewDefiner {

    /**
     * Created in initControlWebAction and null until then, so hideCustomView and
     * getWebChromeClient rely on that call having run.
     */
    CylafenCoreChromeClient mWebChromeClient;
    CylafenCoreWebClient coreWebClient;
    ProgressBar mProgressBar;
    /**
     * Only created when mStartJsBridge is already set at initControlWebAction; otherwise it stays
     * null and getWVJBWebViewClient returns null.
     */
    WVJBWebViewClient wvjbWebViewClient;
    WebView webView;
    CylafenCoreWebDefinerHoster communicator;
    AppCompatActivity appCompatActivity;
    boolean mStartJsBridge;
    /**
     * Starts as the layout's container, or null for a fragment whose host supplies none;
     * fullViewAddView replaces it with a new holder.
     */
    FrameLayout videoFullView;

    public CylafenCoreDefaultWebDefiner(CylafenCoreWebDefinerHoster webDefinerHoster, ProgressBar mProgressBar, WebView webView, FrameLayout videoFullView) {
        this.mProgressBar = mProgressBar;
        this.webView = webView;
        this.videoFullView = videoFullView;
        this.communicator = webDefinerHoster;
        // The activity is read once here, so the host must already be able to return it at
        // construction.
        this.appCompatActivity = webDefinerHoster.getHostActivity();
    }

    @Override
    public void setNeedWebJsBridge() {
        // Must be called before initControlWebAction, which reads the flag once to decide whether
        // to build the bridge client.
        this.mStartJsBridge = true;
    }

    @Override
    public WVJBWebViewClient getWVJBWebViewClient() {
        return wvjbWebViewClient;
    }

    protected void initControlWebAction() {
        mProgressBar.setVisibility(View.VISIBLE);

        //屏蔽长按
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        WebSettings ws = webView.getSettings();

        //保持图片在webview屏幕上宽度适应
        ws.setLoadWithOverviewMode(false);
        ws.setSaveFormData(true);

        //支持缩放，默认为true。
        ws.setSupportZoom(false);

        //设置内置的缩放控件。默认为false。
        ws.setBuiltInZoomControls(true);

        //当设置为true时，内置缩放控件将不会显示
        ws.setDisplayZoomControls(false);

        //启用或禁用离线web应用程序缓存。默认为false。
        ws.setAppCacheEnabled(true);

        //设置 缓存模式,默认WebSetting.LOAD_DEFAULT
        ws.setCacheMode(ws.LOAD_DEFAULT);

        /**
         * 大视图模式,这个属性与自适应屏幕有关，当设置为true的时候，如果HTML里面制定了viewport,会按照viewport来显示，反之，则按照MATCH_PARENT(全屏)来显示
         */
        ws.setUseWideViewPort(true);

        /**
         * 设置WebView的初始缩放比例
         */
        webView.setInitialScale(1);

        //启用或禁用WebView中的JavaScript。默认为false。
        ws.setJavaScriptEnabled(true);

        //禁用或启用加载网页图片。
        ws.setBlockNetworkImage(false);

        //启用或禁用使用DOM存储API。默认为false。
        ws.setDomStorageEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        /**
         * 支持多重窗口。如果设置为true，主程序要实现onCreateWindow(WebView, boolean, boolean, Message)。
         * 默认是false，即关闭。
         */
        ws.setSupportMultipleWindows(false);

        // setMixedContentMode only exists from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= 21) {
            //支持https和http混合加载（兼容模式，http脚本等主动内容不加载）
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //设置WebView的文字缩放百分比
        ws.setTextZoom(100);

        mWebChromeClient = new CylafenCoreChromeClient(this);
        webView.setWebChromeClient(mWebChromeClient);

        // The web client is always created; the bridge client is attached to it only when
        // requested, and the web client is installed last, after the optional bridge is in place.
        coreWebClient = new CylafenCoreWebClient(this);
        if (mStartJsBridge) {
            wvjbWebViewClient = new WVJBWebViewClient(webView);
            coreWebClient.setWVJBWebViewClient(wvjbWebViewClient);
        }

        webView.setWebViewClient(coreWebClient);
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        // resumeTimers restarts JavaScript timers for all WebViews in the process, not just this
        // one.
        webView.resumeTimers();
        // Forces portrait unless the activity has explicitly requested landscape.
        if (appCompatActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            appCompatActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onDestroy() {
        if (videoFullView != null) {
            videoFullView.removeAllViews();
        }
        if (webView != null) {
            // The WebView is detached from its parent, blanked, stripped of both clients and
            // destroyed; the field is then nulled, so showWebView, hindWebView and onPause must
            // not run after this.
            ViewGroup webparent = (ViewGroup) webView.getParent();
            if (webparent != null) {
                webparent.removeView(webView);
            }
            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public AppCompatActivity getHostActivity() {
        return appCompatActivity;
    }

    @Override
    public void setTitle(String title) {
        if (communicator != null) {
            communicator.setTitle(title);
        }
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showVideoFullView() {
        if (videoFullView != null) {
            videoFullView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hindVideoFullView() {
        if (videoFullView != null) {
            videoFullView.setVisibility(View.GONE);
        }
    }

    @Override
    public void fullViewAddView(View view) {
        if (videoFullView != null) {
            // Only works when a container existed: the caller's view goes into a new full-screen
            // holder added to the window's decor view, and the field then points at that holder
            // instead of the original container.
            FrameLayout decor = (FrameLayout) appCompatActivity.getWindow().getDecorView();
            videoFullView = new CylafenCoreFullScreenHolder(appCompatActivity);
            videoFullView.addView(view);
            decor.addView(videoFullView);
        }
    }

    @Override
    public void hideCustomView() {
        // Lets the chrome client tear down the custom view, then forces portrait, which overrides
        // a landscape request that onResume would otherwise keep.
        mWebChromeClient.onHideCustomView();
        appCompatActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public FrameLayout getVideoFullView() {
        return videoFullView;
    }

    @Override
    public int getLaodingProgress() {
        // Returns a layout resource id, not a progress value.
        return R.layout.core_webview_ui_progress;
    }

    @Override
    public void startProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        startProgress90();
    }

    @Override
    public void hindProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCurrentProgress() {
        if (mProgressBar != null) {
            return mProgressBar.getProgress();
        } else {
            return 0;
        }
    }

    @Override
    public void setProgressFinish(boolean pageFinish) {
        // Stores the flag for startProgress90's last step, then hides the bar and resets it to 0.
        mPageFinish = pageFinish;
        hindProgressBar();
    }

    @Override
    public void progressChanged(int newProgress) {
        // Acts only once the first phase has reached 900. The incoming value is multiplied by 100
        // and applied only above 900; for example 10 becomes 1000, which is set and hides the bar,
        // while 9 becomes 900 and is ignored.
        int currentProgress = getCurrentProgress();
        if (currentProgress >= 900) {
            newProgress = newProgress * 100;
            if (newProgress > 900) {
                mProgressBar.setProgress(newProgress);
                if (newProgress == 1000) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    boolean mPageFinish;

    /**
     * Posts all 900 steps at once, with step n delayed 2n ms, so the bar climbs from 1 to 900 over
     * about 1.8 s. Only the step that reaches 900 checks mPageFinish, so the second phase starts
     * only if the page had already finished by then.
     */
    public void startProgress90() {
        if (getCurrentProgress() != 0) {
            return;
        }
        for (int i = 0; i < 900; i++) {
            final int progress = i + 1;
            mProgressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setProgress(progress);
                    if (progress == 900 && mPageFinish) {
                        startProgress90to100();
                    }
                }
            }, progress * 2);
        }
    }

    public void startProgress90to100() {
        // i runs from 900 to 1000, so steps 901 to 1001 are posted with delays of 1802 to 2002 ms
        // from this call; the bar is hidden at step 1000.
        for (int i = 900; i <= 1000; i++) {
            final int progress = i + 1;
            mProgressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setProgress(progress);
                    if (progress == 1000) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }, progress * 2);
        }
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public CylafenCoreChromeClient getWebChromeClient() {
        return mWebChromeClient;
    }

    @Override
    public CylafenCoreWebClient getCoreWebClient() {
        return coreWebClient;
    }
}
