/*
 * Shows a web page in a bar activity, choosing the URL and title from the "COME" intent extra.
 * Value 0, also used when the extra is absent, loads the help-center page under the H5 host. Value
 * 100 loads the join-class page. Any other value takes both the URL and title from the "URL" and
 * "Title" extras.
 */
package com.king.sysclearning.platform.person.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.net.PersonConstant;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarActivity;
import com.ixvolio.syslearning.R;

public class PersonExtraHelpActivity extends YxappBaseBarActivity implements View.OnClickListener {

    private WebView content;

    private String loadUrl = "";

    private int comeType = 0;


    @Override
    public String getModuleName() {
        return PersonConstant.MODULE_NAME;
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.person_activity_personal_help;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        Intent intent = getIntent();
        // A missing "COME" extra gives 0, so a plain launch opens the help center.
        comeType = intent.getIntExtra("COME", 0);
        content = (WebView) findViewById(R.id.wv_help);
        WebSettings settings = content.getSettings();
        settings.setJavaScriptEnabled(true);
        content.setWebChromeClient(new WebChromeClient());

        // The transparent colour plus a background alpha of 0 let the activity's own background
        // show through the web content.
        content.setBackgroundColor(Color.TRANSPARENT);
        content.getBackground().setAlpha(0);


        String Url = PersonModuleService.getInstance().getH5IpAddress();
        String title = "";
        // Example: COME=100 with host "H" loads H/xc/expect.html titled "加入班级"; COME=5 ignores the
        // host and uses the caller's "URL" and "Title" extras.
        if (comeType == 0) {
            loadUrl = Url + "/FAQ/helpcenter.html";
            title = getResources().getString(R.string.person_str_product_help);
        } else if (comeType == 100) {
            loadUrl = Url + "/xc/expect.html";
            title = "加入班级";
        } else {
            loadUrl = intent.getStringExtra("URL");
            title = intent.getStringExtra("Title");
        }
        setTitle(title);
        content.loadUrl(loadUrl);

    }

    @Override
    public void onClick(View view) {
        // This listener only finishes the activity when the clicked view's id is the back button;
        // this class does not register it on any view.
        if (R.id.ib_personal_center_back == view.getId()) {
            finish();
        }
    }
}
