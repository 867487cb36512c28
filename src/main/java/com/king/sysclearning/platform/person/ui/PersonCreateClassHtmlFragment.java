/*
 * Hosts an H5 page for filling in a student's class information and connects it to native code
 * through a JS bridge. onViewCreated gets the web view, blocks long-press text selection, and
 * creates the bridge client. It then registers four handlers before loading a URL built from the
 * H5 host, the user id and the app id. The handlers give the page the user and app ids, ignore
 * "studentIdentity", close the host activity on "finish", and open a native share on
 * "shareThirdparty".
 */
package com.king.sysclearning.platform.person.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.net.PersonConstant;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseWebFragment;
import com.cylafen.kinsun.ui.core.web.WVJBWebViewClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonCreateClassHtmlFragment extends YxappBaseWebFragment {
    private WebView webView;
    private WVJBWebViewClient webViewClient;
    /**
     * Set in onAttach and used by the "finish" handler, so it refers to the activity this fragment
     * was last attached to.
     */
    Activity classInfoJSActy;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        classInfoJSActy = activity;
    }

    @Override
    public String getModuleName() {
        return PersonConstant.MODULE_NAME;
    }

    @Override
    public boolean isNeedWebJsBridge() {
        // Returning true tells the base web fragment to set up the JS bridge that jsBridge()
        // returns.
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View contentView) {
        webView = getWebView();
        //解决长按事件出现复制和选择文字功能
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webViewClient = jsBridge();
        // Handlers are registered before loadUrl, so they already exist when the page's scripts
        // first call into native code.
        loadData();
        String Url = PersonModuleService.getInstance().getH5IpAddress();
        // Example: a host "H" with user "7" and app "3" gives
        // H/StudyReportManagement/AddInformation.aspx?UserID=7&AppID=3.
        final String teacherUrl = Url + "/StudyReportManagement/AddInformation.aspx?UserID=" + iUser().getUserID() + "&AppID=" + moduleService().getAppId();
        webView.loadUrl(teacherUrl);
    }

    private void loadData() {
        /***
         * 获取学生userid、appid并传值给H5
         */
        webViewClient.registerHandler("startWebPage", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // The reply is a JSON object string with the keys "UserId" and "AppId", e.g.
                // {"UserId":"7","AppId":"3"}, sent back through the bridge callback.
                HashMap<String, String> value = new HashMap<String, String>();
                value.put("UserId", iUser().getUserID());
                value.put("AppId", moduleService().getAppId());
                String values = new Gson().toJson(value);
                callback.callback(values);
            }
        });

        /***
         * H5传值给原生UI（studentIdentity），不做处理
         */
        webViewClient.registerHandler("studentIdentity", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
            }
        });

        /**  finish（关闭学生页面 即关闭学生资料设置页面）
         */
        webViewClient.registerHandler("finish", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // This closes the whole host activity, not only the fragment, and it does not
                // reply through the callback.
                classInfoJSActy.finish();
                Log.e("finish", "finish调用成功");
            }
        });

        /**  分享时调用
         */
        webViewClient.registerHandler("shareThirdparty", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                Log.e("finish", "分享时调用");
                try {
                    // The page must send JSON shaped as
                    // {"data":{"shareUrl":...,"text":...,"title":...}}. A missing key or malformed
                    // text throws JSONException, which is caught and printed, so no share happens.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    String shareUrl = jsonObject.getJSONObject("data").getString("shareUrl");//分享url
                    String text = jsonObject.getJSONObject("data").getString("text");//分享内容
                    String title = jsonObject.getJSONObject("data").getString("title");//分享标题
                    // The share image is always the bundled asset, whatever the page sends.
                    String path = "asset://platform/person/share.png";//分享图片
                    aShare(title, text, shareUrl, path);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
