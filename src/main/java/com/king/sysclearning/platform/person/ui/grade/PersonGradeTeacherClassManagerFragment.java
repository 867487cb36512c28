/*
 * Loads the teacher's class-list web page into a bridged WebView and registers the JavaScript
 * handlers the page can call. onViewCreated takes the host activity, blocks long clicks, gets the
 * bridge client and registers the handlers through loadData. Only then does it build the URL from
 * the H5 host, the user ID and the app ID. With no user ID it returns before loading anything. The
 * handlers give the page the user and app IDs, store the class count on the user entity, close the
 * activity and start a share.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseWebFragment;
import com.cylafen.kinsun.ui.core.web.WVJBWebViewClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonGradeTeacherClassManagerFragment extends YxappBaseWebFragment {
    private WebView webView;
    private WVJBWebViewClient webViewClient;
    /**
     * Host activity, cast from rootActivity in onViewCreated; the finish handler closes it, so the
     * cast requires this fragment to run inside PersonGradeTeacherClassManagerActivity.
     */
    PersonGradeTeacherClassManagerActivity classInfoJSActy;

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public boolean isNeedWebJsBridge() {
        return true;
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view) {
        classInfoJSActy = (PersonGradeTeacherClassManagerActivity) rootActivity;
        webView = getWebView();
        // Returning true consumes the long click, so the WebView's own long-press handling does
        // not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Handlers are registered before loadUrl, so they already exist when the page starts
        // calling into the bridge.
        webViewClient = jsBridge();
        loadData();

        String userID = iUser().getUserID();
        // Without a user ID the page URL cannot be formed, so the method returns and does not call
        // showContentView here.
        if (moduleService().isEmpty(userID)) {
            return;
        }

        String h5 = PersonModuleService.getInstance().getH5IpAddress();
        // For example, user ID 123 and app ID A1 give a URL ending in
        // /StudyReportManagement/ClassList.aspx?UserID=123&AppID=A1.
        String teacherUrl = h5 + "/StudyReportManagement/ClassList.aspx?UserID=" + userID + "&AppID=" + moduleService().getAppId();
        webView.loadUrl(teacherUrl);
        showContentView();
    }

    @Override
    public PersonUserEntity iUser() {
        return super.iUser();
    }


    private void loadData() {

        // Answers the page with a JSON object holding UserId and AppId, such as
        // {"UserId":"123","AppId":"A1"}.
        webViewClient.registerHandler("startWebPage", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                //数据的实体
                HashMap<String, String> value = new HashMap<>();
                value.put("UserId", iUser().getUserID());
                value.put("AppId", moduleService().getAppId());
                String values = new Gson().toJson(value);
                callback.callback(values);

            }
        });

        webViewClient.registerHandler("GetClassCount", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                try {
                    // Expects data shaped like {"data":{"Count":...}}. A missing key or malformed
                    // text throws JSONException, which is only printed, so the stored count stays
                    // unchanged.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    String count = jsonObject.getJSONObject("data").getString("Count");
                    iUser().setClassListNum("" + count);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        // The body is empty, so a call from the page gets no callback and has no effect.
        webViewClient.registerHandler("studentIdentity", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
            }
        });

        webViewClient.registerHandler("finish", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                classInfoJSActy.finish();
                Log.e("finish", "finish调用成功");

            }
        });

        //---------分享--------------------------------------
        webViewClient.registerHandler("shareThirdparty", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                Log.e("finish", "分享时调用");
                try {
                    // Reads shareUrl, text and title from the data object and shares them with a
                    // bundled asset image. Any missing field stops the share through the caught
                    // JSONException.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    String shareUrl = jsonObject.getJSONObject("data").getString("shareUrl");
                    String text = jsonObject.getJSONObject("data").getString("text");
                    String title = jsonObject.getJSONObject("data").getString("title");
                    aShare(title, text, shareUrl, "asset://platform/person/share.png");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


}
