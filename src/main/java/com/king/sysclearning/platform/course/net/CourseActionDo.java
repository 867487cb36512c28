/*
 * Fetches the course list for the current app with an HTTP POST and forwards the outcome to one
 * listener. The constructor captures the current activity, and doGetCourseList returns without a
 * request when it is null. The request carries the app ID and parses the reply as a list of
 * CourseEntity. An empty reply is reported as success with an empty JSON array. The receiver
 * reports back to this object's onSuccess and onFailed, which pass results on only if setListener
 * was called first.
 */
package com.king.sysclearning.platform.course.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.platform.course.entity.CourseEntity;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseActionDo;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.TestNetEntity;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;

public class CourseActionDo extends YxappBaseActionDo {

    @Override
    public String getDefaultModuleAddress() {
        String url = CourseConstant.MODULE_IP_ADRESS;
        if(url.startsWith("http://"))
            return url;
        return ModuleIPAddress;
    }

    @Override
    public String getModuleName() {
        return CourseConstant.MODULE_NAME;
    }

    protected Activity currentActivity;
    /**
     * The activity is read once here, so requests use the activity that was current when this
     * object was created.
     */
    public CourseActionDo() {this.currentActivity = moduleService().currentActivity();}

    public void doGetCourseList(boolean showDialog){
        if(currentActivity == null)
            return;
        String UrlValue = getDefaultModuleAddress() + CourseConstant.GetCourseList;
        TestNetEntity netEntity = new TestNetEntity("获取科目版本课程列表", UrlValue, "post");

        JsonObject val = new JsonObject();
        val.addProperty("AppID",moduleService().getAppId());
        netEntity.setData(val);

        // The type token tells the receiver to parse the reply into an ArrayList of CourseEntity.
        netEntity.setType(new TypeToken<ArrayList<CourseEntity>>(){}.getType());
        new TestNetRecevier(currentActivity,netEntity){
            @Override
            protected void getDataNothing(String url) {
                //无数据时按空列表回调成功
                CourseActionDo.this.onSuccess(this
                        ,getUrl(),"[]");
            }
        }.setMonitor(false,"platform/course/GetCourseList.json")
                .setShowDialog(showDialog)
                .setLoadingDialog(new DefaultDialogLoading())
                .setListener(this)
                .run();
    }

    @Override
    public CourseActionDo setListener(NetSuccessFailedListener listener) {
        // Returns this so setup calls can be chained.
        this.listener = listener;
         return this;
    }
    @Override
    public void onSuccess(AbstractNetRecevier netRecevier, String url, String json) {
        if(listener != null)
        	listener.onSuccess(netRecevier,url,json);
    }
    @Override
    public void onFailed(AbstractNetRecevier netRecevier, String url, String json) {
        if(listener != null)
        	listener.onFailed(netRecevier,url,json);
    }
}
