/*
 * Shows the user agreement: a WebView from the layout loads an HTML file bundled in the app's
 * assets, with JavaScript enabled and a transparent background, and the bar title is set.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.king.sysclearning.youxue.R;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarActivity;
import com.king.sysclearning.youxue.yxapp.youxueapp.net.YouxueappConstant;

/**
 * 优学用户使用协议
 */
@SuppressLint("SetJavaScriptEnabled")
public class YouxueappAgreementActivity extends YxappBaseBarActivity {
	
	private WebView content;

	@Override
	public int getUserLayoutId() {
		return R.layout.youxueapp_register_activity_agreement;
	}

	@Override
    public void onViewCreated(Bundle savedInstanceState) {
		showContentView();
        // The layout from getUserLayoutId must contain wv_content, or findViewById returns null
        // and the next line throws.
        content = (WebView) findViewById(R.id.wv_content);
        // JavaScript is turned on here, which is the lint warning the class-level SuppressLint
        // silences.
        content.getSettings().setJavaScriptEnabled(true);
        content.setWebChromeClient(new WebChromeClient()); // 设置浏览器支持弹出框
        content.setBackgroundColor(0); // 设置WebView背景颜色透明
        content.getBackground().setAlpha(0); // 设置WebView背景色的透明度，范围0~255
        content.loadUrl("file:///android_asset/yxapp/youxueapp/agreement.html"); // 从assets文件载入HTML
        setTitle("优学使用协议");
    }

    @Override
    public String getModuleName() {
        return YouxueappConstant.MODULE_NAME;
    }

}
