/*
 * Sends the module-list network requests for a book. Each public request method first checks for
 * an activity. It then builds a POST entity whose URL is the module address plus an endpoint path,
 * fills a JSON body from its arguments, and runs a receiver that reports back to this object.
 * onSuccess and onFailed forward every result to the listener given to setListener, so that
 * listener must be set before a response arrives or the result is dropped.
 */
package com.zalrino.english.youxue.xymainlist.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistCatalogueInfor;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.TestNetEntity;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;
import com.cylafen.kinsun.ui.core.CylafenCoreActionDo;

import java.util.List;

import static com.zalrino.english.youxue.xymainlist.net.XymainlistConstant.*;

public class XymainlistActionDo extends CylafenCoreActionDo {

    /**
     * Read once when the object is built, so a later change of activity is not seen here; if it is
     * null, every request method returns without sending anything.
     */
    protected Activity currentActivity = moduleService().currentActivity();

    @Override
    public String getDefaultModuleAddress() {
        return MODULE_IP_ADRESS.startsWith("http://") ? MODULE_IP_ADRESS : ModuleIPAddress;
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }


    /**
     * Receives every result forwarded by onSuccess and onFailed; it stays null until setListener
     * is called.
     */
    protected NetSuccessFailedListener listener;

    public XymainlistActionDo() {
    }

    /**
     * Returns this, so a caller can chain setListener with a request call.
     */
    @Override
    public XymainlistActionDo setListener(NetSuccessFailedListener listener) {
        this.listener = listener;
        return this;
    }

    public void getModuleListByCatalogueId( String bookId , String secondaryId ,String stairId, boolean isShowDialog){
        if( null == currentActivity )
            return;
        //创建网络请求实体
        TestNetEntity newEntity =
                new TestNetEntity("用目录id获取模块列表", getDefaultModuleAddress() + GetModularList,
                        "post");
        //封装json数据
        JsonObject data = new JsonObject();
        data.addProperty("BookID" ,bookId );
        // The secondaryId argument goes out as FirstTitleID and stairId goes out as SecondTitleID.
        data.addProperty("FirstTitleID",secondaryId);
        data.addProperty("SecondTitleID",stairId);
        // AppID comes from the digital-book service, not from the arguments.
        data.addProperty("AppID",iDigitalBooks().getDigitalBookAppId());

        newEntity.setData(data);

        // The anonymous TypeToken subclass keeps the generic type, so the response is parsed as a
        // List of XymainlistModuleInfo and not as a raw list.
        newEntity.setType(new TypeToken<List<XymainlistModuleInfo>>(){}.getType());
        //完成网络请求
        TestNetRecevier boo = new TestNetRecevier( currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String code) {
                XymainlistActionDo.this.onSuccess( this, getUrl(), "[]");
            }
        };

        boo.setShowDialog(false);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }

    public void getCatalogueListByBookId( String bookId ,boolean isShowDialog){
        if( null == currentActivity )
            return;
        //创建网络请求实体
        TestNetEntity newEntity =
                new TestNetEntity("用书本id获取目录列表", getDefaultModuleAddress() + GetCatalogueLists,
                        "post");
        //封装json数据
        JsonObject data = new JsonObject();
        data.addProperty("BookID" ,bookId );

        newEntity.setData(data);

        newEntity.setType(new TypeToken<List<XymainlistCatalogueInfor>>(){}.getType());
        //完成网络请求
        TestNetRecevier boo = new TestNetRecevier( currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String code) {
                XymainlistActionDo.this.onSuccess( this, getUrl(), "[]");
            }
        };

        // Here the caller's isShowDialog flag controls the loading dialog.
        boo.setShowDialog(isShowDialog);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }
    public void getModuleLatestInfo( XymainlistModuleInfo moduleInfo, boolean isShowDialog){
        if( null == currentActivity )
            return;
        //创建网络请求实体
        TestNetEntity newEntity =
                new TestNetEntity("获取小模块最新下载信息", getDefaultModuleAddress() + GetModularLatestVersion,
                        "post");
        //封装json数据
        JsonObject data = new JsonObject();
        data.addProperty("ModuleID" ,moduleInfo.getModuleID());
        data.addProperty("BookID",moduleInfo.getBookID());
        data.addProperty("SecondTitleID",moduleInfo.getSecondTitleID());
        data.addProperty("FirstTitleID",moduleInfo.getFirstTitleID());

        newEntity.setData(data);

        //完成网络请求
        TestNetRecevier boo = new TestNetRecevier( currentActivity, newEntity);
        boo.setShowDialog(isShowDialog);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }

    public void getLargeModuleLatestInfo( XymainlistModuleInfo moduleInfo, boolean isShowDialog){
        if( null == currentActivity )
            return;
        //创建网络请求实体
        TestNetEntity newEntity =
                new TestNetEntity("获取大模块最新下载信息", getDefaultModuleAddress() + GetExerciseBookInfo,
                        "post");
        //封装json数据
        JsonObject data = new JsonObject();
        data.addProperty("ModuleID" ,moduleInfo.getModuleID());
        // The module's book ID is sent under the CourseID key for this endpoint.
        data.addProperty("CourseID",moduleInfo.getBookID());

        newEntity.setData(data);

        //完成网络请求
        TestNetRecevier boo = new TestNetRecevier( currentActivity, newEntity);
        boo.setShowDialog(isShowDialog);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }

    public void getModuleUpdateInfo( XymainlistModuleInfo moduleInfo, boolean isShowDialog){
        if( null == currentActivity )
            return;
        //创建网络请求实体
        TestNetEntity newEntity =
                new TestNetEntity("获取小模块更新信息", getDefaultModuleAddress() + GetModularUpdate,
                        "post");
        //封装json数据
        JsonObject data = new JsonObject();
        data.addProperty("ModuleID" ,moduleInfo.getModuleID());
        data.addProperty("BookID",moduleInfo.getBookID());
        data.addProperty("SecondTitleID",moduleInfo.getSecondTitleID());
        data.addProperty("FirstTitleID",moduleInfo.getFirstTitleID());
        // Same four fields as getModuleLatestInfo, plus ModuleVersion.
        data.addProperty("ModuleVersion", moduleInfo.getModuleVersion());

        newEntity.setData(data);

        //完成网络请求
        TestNetRecevier boo = new TestNetRecevier( currentActivity, newEntity);
        boo.setShowDialog(isShowDialog);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }

    public void getLargeModuleUpdateInfo( XymainlistModuleInfo moduleInfo, boolean isShowDialog){
        if( null == currentActivity )
            return;
        //创建网络请求实体
        TestNetEntity newEntity =
                new TestNetEntity("获取大模块更新信息", getDefaultModuleAddress() + GetExerciseBookUpdate,
                        "post");
        //封装json数据
        JsonObject data = new JsonObject();
        data.addProperty("ModuleID" ,moduleInfo.getModuleID());
        data.addProperty("CourseID",moduleInfo.getBookID());
        // The large-module form sends only the module and course IDs, with the version under
        // "Version" instead of "ModuleVersion".
        data.addProperty("Version", moduleInfo.getModuleVersion());

        newEntity.setData(data);

        //完成网络请求
        TestNetRecevier boo = new TestNetRecevier( currentActivity, newEntity){
            @Override
            protected void getDataNothing(String code) {
                super.getDataNothing(code);
            }
        };
        boo.setShowDialog(isShowDialog);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }

    @Override
    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
        // With no listener set, the result is discarded.
        if( null != listener ) {
            listener.onSuccess(abstractNetRecevier, url, msg);
        }
    }

    @Override
    public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
        if( null != listener ) {
            listener.onFailed( abstractNetRecevier, url, msg );
        }
    }
}
