/*
 * Hosts the shared web page screen inside a fragment. onAttach binds a host: either the activity
 * itself, when it implements the fragment-host interface, or a fallback with no titles and no
 * video container. initControlRootShowAction then builds and initializes the web definer from the
 * fragment's own views. Visibility changes pause and resume the WebView, and onDestroyView
 * destroys it; back handling and file chooser results mirror the activity version but finish the
 * host activity.
 */
package com.cylafen.kinsun.ui.core.web;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cylafen.zalrino.ui.core.R;
import com.cylafen.kinsun.ui.core.CylafenCoreFragment;

public abstract class CylafenCoreWebFragment extends CylafenCoreFragment implements CylafenCoreWebDefinerHoster {
    FrameLayout videoFullView;
    WebView webView;
    ProgressBar mProgressBar;
    CylafenCoreDefaultWebDefiner webDefiner;

    CylafenCoreWebFragmentHoster webHoster;

    @Override
    public final int getUserLayoutId() {
        return R.layout.core_webview_activity;
    }

    /**
     * 绑定宿主，宿主未实现{@link CylafenCoreWebFragmentHoster}时使用默认实现
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        checkObjectIsWebHoster(context);
    }


    @Override
    public boolean isNeedWebJsBridge() {
        return false;
    }

    @Override
    public WVJBWebViewClient jsBridge() {
        return webDefiner.getWVJBWebViewClient();
    }

    @Override
    protected final void initControlRootShowAction(View contentView) {
        // Relies on webHoster from onAttach; with the fallback host this is null, so full-screen
        // video has no container.
        videoFullView = webHoster.getVideoFullView();
        // Views are looked up in this fragment's content view, not in the activity's tree.
        mProgressBar = (ProgressBar) contentView.findViewById(R.id.pb_progress);
        webView = (WebView) contentView.findViewById(R.id.webview_detail);

        webDefiner = new CylafenCoreDefaultWebDefiner(this, mProgressBar, webView, videoFullView);

        if (isNeedWebJsBridge()) {
            webDefiner.setNeedWebJsBridge();
        }

        webDefiner.initControlWebAction();
    }

    /***webview处理，手动控制相应周期方法**/
    @Override
    public void onInvisible() {
        //当它告诉onInvisible时，碎片可能尚未创建，需判空
        if (webDefiner != null) {
            webDefiner.onPause();
        }
    }

    @Override
    public void onVisible() {
        //当它告诉onVisible时，碎片可能尚未创建，需判空
        if (webDefiner != null) {
            webDefiner.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the base class tears down the view; the null check
        // covers a view that was never set up.
        if (webDefiner != null) {
            webDefiner.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The request code selects which file-chooser callback gets the result; other codes are
        // ignored.
        if (requestCode == CylafenCoreChromeClient.FILECHOOSER_RESULTCODE) {
            webDefiner.getWebChromeClient().mUploadMessage(intent, resultCode);
        } else if (requestCode == CylafenCoreChromeClient.FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            webDefiner.getWebChromeClient().mUploadMessageForAndroid5(intent, resultCode);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 后退
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns true only when back was used to leave the custom view or to step back in
            // history; with no history it blanks the page, finishes the host activity and returns
            // false.
            if (webDefiner.getWebChromeClient().inCustomView()) {
                webDefiner.hideCustomView();
                return true;
            }
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                webView.loadUrl("about:blank");
                getHostActivity().finish();
                return false;
            }

        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // Same order as onKeyDown, with a null check on the chrome client.
        if (webDefiner.getWebChromeClient() != null && webDefiner.getWebChromeClient().inCustomView()) {
            webDefiner.hideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            webView.loadUrl("about:blank");
            getHostActivity().finish();
        }
    }

    /***暴露给子类大部分方法都已经处理完成**/
    @Override
    public final void setContentViewCreated(ViewDataBinding... databinding) {
        //这里顶层基类全部实现后，不提供给子类继承
    }

    /**
     * 统一暴露Activity获取方法
     */
    @Override
    public AppCompatActivity getHostActivity() {
        // Goes through webHoster, so it can only be used after onAttach.
        return webHoster.getHostActivity();
    }

    @Override
    public void setTitle(String title) {
        // about:blank titles are dropped; other titles go to the host, and the fallback host
        // ignores them.
        if (!"about:blank".equals(title)) {
            webHoster.setTitle(title);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    private void checkObjectIsWebHoster(Context context) {
        //方便中介使用,尽量不保存状态，减少对象影响
        if (context instanceof CylafenCoreWebFragmentHoster) {
            webHoster = (CylafenCoreWebFragmentHoster) context;
        } else {
            webHoster = new CylafenCoreWebFragmentHoster() {
                @Override
                public AppCompatActivity getHostActivity() {
                    // Read at call time, so it reflects whichever activity the fragment is
                    // attached to at that moment.
                    return (AppCompatActivity) CylafenCoreWebFragment.this.getActivity();
                }

                @Override
                public void setTitle(String title) {
                }

                @Override
                public FrameLayout getVideoFullView() {
                    return null;
                }
            };
        }
    }
}
