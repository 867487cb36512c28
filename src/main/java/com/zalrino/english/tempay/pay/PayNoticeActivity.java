/*
 * Routed activity that loads the page given in its "url" extra into its base class's web view; the
 * back button finishes it.
 */
package com.zalrino.english.tempay.pay;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrino.english.tempay.support.TempayBaseWebActivity;
import com.cylafen.temppay.R;

@Route(path = "/pay/PayNoticeActivity")
public class PayNoticeActivity extends TempayBaseWebActivity implements
		View.OnClickListener {

	String url;

	@Override
	public  void onViewCreated(Bundle savedInstanceState) {
		// Prefixing "" turns a missing extra into the text "null" instead of a null reference.
		url = "" + getIntent().getStringExtra("url");

        showContentView();
        WebView webView = getWebView();
        webView.loadUrl(url);
    }


	@Override
	public String getModuleName() {
		return "pay";
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.ib_account_manager_back) {
			finish();
		}
	}
}
