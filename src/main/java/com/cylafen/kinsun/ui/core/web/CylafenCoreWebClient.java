package com.cylafen.kinsun.ui.core.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The only WebViewClient set on a core WebView. It drives the definer's progress bar and, when a JS bridge was requested, hands every page event to the {@link WVJBWebViewClient}
 * first, so the bridge script is injected and wvjbscheme:// URLs are consumed by the bridge.
 */
public class CylafenCoreWebClient extends WebViewClient {

    private CylafenCoreWebViewDefiner webViewDefiner;
    private WVJBWebViewClient wvjbWebViewClient;

    public CylafenCoreWebClient(CylafenCoreWebViewDefiner webViewDefiner) {
        this.webViewDefiner = webViewDefiner;
    }

    public void setWVJBWebViewClient(WVJBWebViewClient wvjbWebViewClient) {
        this.wvjbWebViewClient = wvjbWebViewClient;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (wvjbWebViewClient != null && wvjbWebViewClient.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webViewDefiner.setProgressFinish(false);
        webViewDefiner.startProgress();
        if (wvjbWebViewClient != null) {
            wvjbWebViewClient.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webViewDefiner.setProgressFinish(true);
        if (wvjbWebViewClient != null) {
            wvjbWebViewClient.onPageFinished(view, url);
        }
    }
}
