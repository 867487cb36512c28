/*
 * Keeps two kinds of pending state between WebView callbacks and the host activity. The first is
 * the current full-screen view, with its callback and the orientation to restore. The second is at
 * most one pending file callback for each file-chooser path. A full-screen request made while one
 * is already showing is turned away. A file request stores the WebView's callback and launches a
 * chooser for a result with one of the two request codes. The host must route the matching result
 * to the matching delivery method, which answers the callback once and clears it.
 */
package com.cylafen.kinsun.ui.core.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient of the core web pages: forwards loading progress (scaled to 0..10, see
 * {@link CylafenCoreWebProgressDefiner#progressChanged(int)}) and page titles to the definer,
 * shows HTML5 full-screen video in the definer's full-screen container, and opens the system file
 * picker for &lt;input type="file"&gt;. The host passes the picker result back through
 * {@link #mUploadMessage(Intent, int)} / {@link #mUploadMessageForAndroid5(Intent, int)}.
 */
public class CylafenCoreChromeClient extends WebChromeClient {
    /**
     * 文件选择请求码（Android 5.0 以下）
     */
    public static final int FILECHOOSER_RESULTCODE = 0x5101;
    /**
     * 文件选择请求码（Android 5.0 及以上）
     */
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 0x5102;

    private CylafenCoreWebViewDefiner webViewDefiner;
    /**
     * Non-null exactly while a full-screen view is showing; inCustomView and both custom-view
     * callbacks test it.
     */
    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;
    /**
     * Saved at full-screen entry and restored at exit.
     */
    private int mOriginalOrientation;
    /**
     * Pending callback of the pre-5.0 path, answered and cleared by mUploadMessage.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback of the 5.0+ path, answered and cleared by mUploadMessageForAndroid5.
     */
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;

    public CylafenCoreChromeClient(CylafenCoreWebViewDefiner webViewDefiner) {
        this.webViewDefiner = webViewDefiner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Integer division scales 0..100 down to 0..10: 57 becomes 5, 9 becomes 0 and 100 becomes
        // 10.
        webViewDefiner.progressChanged(newProgress / 10);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        webViewDefiner.setTitle(title);
    }

    /**
     * 网页视频进入全屏：横屏，隐藏网页，把视频视图放进全屏容器
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // While a view is already full screen, the new one is declared hidden at once and the
        // current one stays.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Read before the orientation is forced to landscape, so onHideCustomView can restore the
        // value.
        mOriginalOrientation = webViewDefiner.getHostActivity().getRequestedOrientation();
        webViewDefiner.getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        webViewDefiner.hindWebView();
        webViewDefiner.fullViewAddView(view);
        webViewDefiner.showVideoFullView();
        // Stored last, after the view is placed in the full-screen container.
        mCustomView = view;
        mCustomViewCallback = callback;
    }

    /**
     * 退出全屏：移除视频视图，隐藏全屏容器，重新显示网页
     */
    @Override
    public void onHideCustomView() {
        if (mCustomView == null) {
            return;
        }
        // With no full-screen container, removal is skipped, but the rest of the exit still runs.
        ViewGroup fullView = webViewDefiner.getVideoFullView();
        if (fullView != null) {
            fullView.removeView(mCustomView);
        }
        webViewDefiner.hindVideoFullView();
        webViewDefiner.getHostActivity().setRequestedOrientation(mOriginalOrientation);
        mCustomView = null;
        // The WebView is told the view is hidden only after it has been detached, and the callback
        // is then cleared so it is not answered twice.
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
        webViewDefiner.showWebView();
    }

    /**
     * 是否正处于全屏视频
     */
    public boolean inCustomView() {
        return mCustomView != null;
    }

    /**
     * Android 4.1 - 4.4 的文件选择（WebView 通过反射调用）
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // A still-pending earlier callback is answered with null before it is replaced, so no page
        // request is left waiting.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
        mUploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType == null || acceptType.length() == 0 ? "*/*" : acceptType);
        // If no chooser could be started, the page gets null right away and the slot is cleared
        // for the next request.
        if (!startChooser(intent, FILECHOOSER_RESULTCODE)) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    /**
     * Android 5.0 及以上的文件选择
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(null);
        }
        mUploadMessageForAndroid5 = filePathCallback;
        Intent intent;
        // When WebView supplies chooser params, the intent is built from them; otherwise a generic
        // intent for any openable file is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && fileChooserParams != null) {
            intent = fileChooserParams.createIntent();
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
        }
        if (!startChooser(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5)) {
            mUploadMessageForAndroid5 = null;
            // Returns false without calling the callback, which tells WebView this client did not
            // take the request.
            return false;
        }
        return true;
    }

    private boolean startChooser(Intent intent, int requestCode) {
        try {
            // Launched from the host activity, so the result arrives in its onActivityResult under
            // the given request code.
            webViewDefiner.getHostActivity().startActivityForResult(Intent.createChooser(intent, "文件选择"), requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把文件选择结果（Android 5.0 以下）交给网页；取消或失败时交 null
     */
    public void mUploadMessage(Intent intent, int resultCode) {
        if (mUploadMessage == null) {
            return;
        }
        // A missing intent or any result code other than RESULT_OK yields null. For example, a
        // cancelled chooser delivers null to the page.
        Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;
    }

    /**
     * 把文件选择结果（Android 5.0 及以上）交给网页；取消或失败时交 null
     */
    public void mUploadMessageForAndroid5(Intent intent, int resultCode) {
        if (mUploadMessageForAndroid5 == null) {
            return;
        }
        // Only the single Uri from getData is passed on, wrapped in a one-element array; null is
        // passed when there is none.
        Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
        if (result != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
        } else {
            mUploadMessageForAndroid5.onReceiveValue(null);
        }
        // Cleared after answering, so a repeated delivery hits the null check and does nothing.
        mUploadMessageForAndroid5 = null;
    }
}
