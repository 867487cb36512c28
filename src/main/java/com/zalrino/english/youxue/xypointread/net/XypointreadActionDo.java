/*
 * Sends the point-read module's two POST requests, one for the free trial range of the app id and
 * one for the catalogue list of a book id, and relays their results to one listener. The
 * constructor captures the current activity, and each request method returns without sending or
 * calling back when there is none. Each TestNetRecevier gets this object as its listener, so
 * responses arrive at onSuccess or onFailed here and are forwarded to the listener set through
 * setListener, which returns this so it can be chained before a request.
 */
package com.zalrino.english.youxue.xypointread.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.youxue.xypointread.entity.XypointreadCatalogueInfor;
import com.zalrino.english.youxue.xypointread.entity.XypointreadFreeRange;
import com.zalrino.english.youxue.xypointread.logic.XypointreadModuleService;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.TestNetEntity;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;
import com.cylafen.kinsun.ui.core.CylafenCoreActionDo;

import java.util.List;

/**
 * @Description: 模块Net连接实现
 */

public class XypointreadActionDo extends CylafenCoreActionDo
{
    /**
     * 当前activity引用
     */
    protected Activity currentActivity;
    /**
     * 请求成功监听
     */
    protected NetSuccessFailedListener listener;

    public XypointreadActionDo()
    {
        currentActivity = moduleService().currentActivity();
    }

    /**
     * 查询默认模块的IP地址
     */
    @Override
    public String getDefaultModuleAddress()
    {
        String moduleIPAdress = XypointreadConstant.MODULE_IP_ADRESS;
        if (!moduleIPAdress.startsWith("http://"))
        {
            moduleIPAdress = ModuleIPAddress;
        }
        return moduleIPAdress;
    }

    @Override
    public XypointreadActionDo setListener(NetSuccessFailedListener listener)
    {
        this.listener = listener;
        return this;
    }

    @Override
    public String getModuleName()
    {
        return XypointreadConstant.MODULE_NAME;
    }

    public void getPointReadFreeRange(boolean show)
    {
        if (currentActivity == null) return;
        TestNetEntity newEntity = new TestNetEntity("获取免费试用范围", getDefaultModuleAddress() + XypointreadConstant.SetEbookConfig, "post");
        JsonObject data = new JsonObject();

        // The app id comes from the digital-books service and is sent as the "AppID" field.
        String appId = XypointreadModuleService.getInstance().iDigitalBooks().getDigitalBookAppId();
        data.addProperty("AppID", appId);
        newEntity.setData(data);
        // The type token tells the receiver to parse the response into a single
        // XypointreadFreeRange.
        newEntity.setType(new TypeToken<XypointreadFreeRange>()
        {
        }.getType());
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
        boo.setShowDialog(show);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }

    public void getCatalogueListByBookId(String bookID, boolean show)
    {
        if (currentActivity == null) return;
        TestNetEntity newEntity = new TestNetEntity("用书本id获取目录列表", getDefaultModuleAddress() + XypointreadConstant.GetCatalogueLists, "post");
        JsonObject data = new JsonObject();
        data.addProperty("BookID", bookID);
        newEntity.setData(data);
        newEntity.setType(new TypeToken<List<XypointreadCatalogueInfor>>()
        {
        }.getType());
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity)
        {
            @Override
            protected void getDataNothing(String message)
            {
                // A response with no data is passed on as a success carrying "[]", so listeners
                // get an empty catalogue list instead of a failure.
                XypointreadActionDo.this.onSuccess(this, getUrl(), "[]");
            }
        };
        boo.setShowDialog(show);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }

    @Override
    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String data)
    {
        // With no listener set, results are dropped silently.
        if (listener != null)
        {
            listener.onSuccess(abstractNetRecevier, url, data);
        }
    }

    @Override
    public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String data)
    {
        if (listener != null)
        {
            listener.onFailed(abstractNetRecevier, url, data);
        }
    }
}
