/*
 * A test screen that, once its view is created, loads a fixed resource page URL carrying user,
 * book, title, module and app query parameters into the base activity's web view.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.ui;

import android.os.Bundle;

import com.king.sysclearning.youxue.yxapp.support.YxappBaseWebActivity;

public class YxappTestWebActivity extends YxappBaseWebActivity{
    @Override
    public String getModuleName() {
        // Returns the same string as YouxueappConstant.MODULE_NAME, written inline.
        return "youxueapp";
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        getWebView().loadUrl("http://203.0.113.10:23456/HearResources/HearResourcesInfo.aspx?UserID=10000001&BookID=168&FirstTitleID=276194&SecondTitleID=276195&FirstModularID=10&SecondModularID=1001&AppID=YOUR_APP_ID");
    }
}
