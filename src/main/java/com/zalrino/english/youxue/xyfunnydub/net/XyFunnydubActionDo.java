/*
 * Sends the funny-dub module's POST requests to its backend and passes every result to one
 * listener supplied by the caller. Each public request method returns at once if no current
 * activity was found at construction. Otherwise it builds a TestNetEntity from a label, the module
 * address plus an endpoint path from XyFunnydubConstant, and a body, then runs it through an
 * anonymous TestNetRecevier whose listener is this object. onSuccess and onFailed pass results on
 * to the listener given to setListener, so that call must come before a request for its results to
 * arrive. A reply with no data still counts as success: "[]" for list queries, "" for the other
 * calls.
 */
package com.zalrino.english.youxue.xyfunnydub.net;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubPublishedVideo;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubPublishedVideoDetail;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubRankBean;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubUploadEntity;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.TestNetEntity;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;
import com.cylafen.kinsun.ui.core.CylafenCoreActionDo;

import java.util.List;

/**
 * 趣味配音模块访问网络ActionDo
 */
public class XyFunnydubActionDo extends CylafenCoreActionDo {
    /**
     * Receives every result passed on by onSuccess and onFailed. While this is null, those results
     * are dropped.
     */
    protected NetSuccessFailedListener listener;
    /**
     * Passed to every receiver as its host activity. Each request method does nothing while this
     * is null.
     */
    protected Activity currentActivity;

    public XyFunnydubActionDo() {
        super();
        // The activity is read once, here, and not on each request. An instance therefore keeps
        // using whatever activity was current when it was created.
        currentActivity = moduleService().currentActivity();
    }

    @Override
    public String getDefaultModuleAddress() {
        return XyFunnydubConstant.MODULE_IP_ADRESS.startsWith("http://") ? XyFunnydubConstant.MODULE_IP_ADRESS : ModuleIPAddress;
    }

    @Override
    public XyFunnydubActionDo setListener(NetSuccessFailedListener listener) {
        // Returns this so the call can be chained, as in new
        // XyFunnydubActionDo().setListener(l).getVideoInfoList(...), which sets the listener
        // before the request starts.
        this.listener = listener;
        return this;
    }

    @Override
    public String getModuleName() {
        return XyFunnydubConstant.MODULE_NAME;
    }

    /**
     * 获取视频信息列表
     */
    public void getVideoInfoList(String bookID, String studyClassifyID, String secondLevelID, String videoClassifyID, boolean isShowDialog) {
        // Without an activity no receiver can be built, so the call ends silently and the listener
        // never hears back.
        if (currentActivity == null) return;
        TestNetEntity newEntity = new TestNetEntity("获取视频信息列表", getDefaultModuleAddress() + XyFunnydubConstant.GET_VIDEOINFO_LIST, "post");
        JsonObject data = new JsonObject();
        data.addProperty("BookID", bookID);
        data.addProperty("FirstTitleID", studyClassifyID);
        // SecondTitleID is left out when secondLevelID is null, empty or the text "null" in any
        // letter case. For example, "NULL" is omitted and "12" is sent.
        if (!TextUtils.isEmpty(secondLevelID) && !"null".equalsIgnoreCase(secondLevelID)) {
            data.addProperty("SecondTitleID", secondLevelID);
        }
        data.addProperty("FirstModularID", videoClassifyID);
        newEntity.setData(data);
        // The anonymous TypeToken subclass keeps the generic List<XyFunnydubVideoInfo> type at
        // runtime, so the receiver knows the element type to parse.
        newEntity.setType(new TypeToken<List<XyFunnydubVideoInfo>>() {
        }.getType());
        // A reply with no data is turned into a success carrying "[]", so the listener gets a
        // parseable empty list for this query.
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String s) {
                XyFunnydubActionDo.this.onSuccess(this, getUrl(), "[]");
            }
        };
        boo.setShowDialog(isShowDialog);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        // run() comes last, after the dialog, wrapper flag and listener are set, so the request
        // starts fully configured.
        boo.run();
    }

    /**
     * 获取最新排行榜
     */
    public void getLastestRankList(String bookID, String videoID, int pageSize, int pageIndex, boolean isShowDialog) {
        if (currentActivity == null) return;
        TestNetEntity newEntity = new TestNetEntity("获取最新排行榜", getDefaultModuleAddress() + XyFunnydubConstant.NEW_RANK_INFO, "post");
        JsonObject data = new JsonObject();
        // The key here is "BookId", while getVideoInfoList sends "BookID". Each method's key
        // spelling must match its endpoint.
        data.addProperty("BookId", bookID);
        data.addProperty("VideoNumber", videoID);
        // The page size is sent under "PageCount". GetVideoList sends its page size as "PageSize"
        // instead.
        data.addProperty("PageCount", pageSize);
        data.addProperty("PageIndex", pageIndex);
        newEntity.setData(data);
        newEntity.setType(new TypeToken<List<XyFunnydubRankBean>>() {
        }.getType());
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String s) {
                XyFunnydubActionDo.this.onSuccess(this, getUrl(), "[]");
            }
        };
        boo.setShowDialog(isShowDialog);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }

    /**
     * 获取校园排行榜
     */
    public void getSchoolRankList(String schoolId, String bookId, String videoID, int pageSize, String userID, int pageIndex, boolean isShowDialog) {
        if (currentActivity == null) return;
        TestNetEntity newEntity = new TestNetEntity("获取校园排行榜", getDefaultModuleAddress() + XyFunnydubConstant.SCHOOL_RANK_INFO, "post");
        JsonObject data = new JsonObject();
        data.addProperty("SchoolId", schoolId);
        data.addProperty("BookId", bookId);
        data.addProperty("VideoNumber", videoID);
        data.addProperty("PageCount", pageSize);
        data.addProperty("UserID", userID);
        data.addProperty("PageIndex", pageIndex);
        newEntity.setData(data);
        // Unlike getLastestRankList, no result type is set on the entity before the receiver is
        // built.
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String s) {
                XyFunnydubActionDo.this.onSuccess(this, getUrl(), "[]");
            }
        };
        boo.setShowDialog(isShowDialog);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }

    /**
     * 获取班级排行榜
     */
    public void getClassRankList(String classId, String bookId, String videoID, String userId, int pageSize, int pageIndex, boolean isShowDialog) {
        if (currentActivity == null) return;
        TestNetEntity newEntity = new TestNetEntity("获取班级排行榜", getDefaultModuleAddress() + XyFunnydubConstant.CLASS_RANK_INFO, "post");
        JsonObject data = new JsonObject();
        data.addProperty("ClassId", classId);
        data.addProperty("BookId", bookId);
        data.addProperty("VideoNumber", videoID);
        data.addProperty("UserID", userId);
        data.addProperty("PageCount", pageSize);
        data.addProperty("PageIndex", pageIndex);
        newEntity.setData(data);
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String s) {
                XyFunnydubActionDo.this.onSuccess(this, getUrl(), "[]");
            }
        };
        boo.setShowDialog(isShowDialog);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }

    /**
     * 视频上传插入数据
     */
    public void insertVideoInfo(XyFunnydubUploadEntity uploadEntity, boolean isShowDialog) {
        if (currentActivity == null) return;
        TestNetEntity newEntity = new TestNetEntity("上传后插入视频信息", getDefaultModuleAddress() + XyFunnydubConstant.INSERT_VIDEO_INFO, "post");
        // The whole upload entity goes out as the body through setSerilData, instead of a
        // JsonObject built field by field.
        newEntity.setSerilData(uploadEntity);
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String s) {
                // This call has no list to return, so a reply with no data reaches the listener as
                // a success with an empty string.
                XyFunnydubActionDo.this.onSuccess(this, getUrl(), "");
            }
        };
        boo.setShowDialog(isShowDialog);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }

    /**
     * 获取已发布视频列表
     */
    public void GetVideoList(int pageIndex, int pageSize, boolean isShowDialog) {
        if (currentActivity == null) return;
        // The singleton service supplies the user ID and the app ID. Both are read when the call
        // is made, not cached.
        XyFunnydubModuleService service = XyFunnydubModuleService.getInstance();
        TestNetEntity newEntity = new TestNetEntity("获取已发布视频列表", getDefaultModuleAddress() + XyFunnydubConstant.GET_VIDEO_LIST, "post");
        JsonObject data = new JsonObject();
        data.addProperty("UserID", service.iUser().getUserID());
        // Type, IsEnableOss, State and VersionType are fixed numbers. Only pageIndex and pageSize
        // come from the caller.
        data.addProperty("Type", 1);
        data.addProperty(XyFunnydubConstant.IsEnableOss, 1);
        data.addProperty("State", 1);
        data.addProperty("VersionType", 2);
        data.addProperty("PageIndex", pageIndex);
        data.addProperty("PageSize", pageSize);
        data.addProperty("AppID", service.iDigitalBooks().getDigitalBookAppId());
        newEntity.setData(data);
        newEntity.setType(new TypeToken<List<XyFunnydubPublishedVideo>>() {
        }.getType());
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String s) {
                XyFunnydubActionDo.this.onSuccess(this, getUrl(), "[]");
            }
        };
        boo.setShowDialog(isShowDialog);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }

    /**
     * 获取已发布视频信息
     */
    public void GetPublishedVideoInfo(String videoID, boolean isShowDialog) {
        if (currentActivity == null) return;
        XyFunnydubModuleService service = XyFunnydubModuleService.getInstance();
        TestNetEntity newEntity = new TestNetEntity("获取已发布视频信息", getDefaultModuleAddress() + XyFunnydubConstant.GET_PUBLISHED_VIDEO_INFO, "post");
        JsonObject data = new JsonObject();
        data.addProperty("UserID", service.iUser().getUserID());
        // Here IsEnableOss is sent as the string "1", while GetVideoList sends it as the number 1.
        data.addProperty(XyFunnydubConstant.IsEnableOss, "1");
        data.addProperty("ID", videoID);
        newEntity.setData(data);
        // The result is parsed as a list, even though a single video ID is requested.
        newEntity.setType(new TypeToken<List<XyFunnydubPublishedVideoDetail>>() {
        }.getType());
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String s) {
                XyFunnydubActionDo.this.onSuccess(this, getUrl(), "[]");
            }
        };
        boo.setShowDialog(isShowDialog);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }

    /**
     * 点赞
     */
    public void AddNumberOfOraise(String videoID, boolean isShowHint) {
        if (currentActivity == null) return;
        XyFunnydubModuleService service = XyFunnydubModuleService.getInstance();
        TestNetEntity newEntity = new TestNetEntity("点赞", getDefaultModuleAddress() + XyFunnydubConstant.ADD_NUMBER_OF_ORAISE, "post");
        JsonObject data = new JsonObject();
        data.addProperty("UserID", service.iUser().getUserID());
        data.addProperty("ID", videoID);
        newEntity.setData(data);
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String s) {
                XyFunnydubActionDo.this.onSuccess(this, getUrl(), "");
            }
        };
        // isShowHint turns the loading dialog on or off, the same job isShowDialog does in the
        // query methods.
        boo.setShowDialog(isShowHint);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }

    /**
     * 取消点赞
     */
    public void DeleteNumberOfOraise(String videoID, boolean isShowHint) {
        if (currentActivity == null) return;
        XyFunnydubModuleService service = XyFunnydubModuleService.getInstance();
        // The body is the same as in AddNumberOfOraise; only the endpoint path differs.
        TestNetEntity newEntity = new TestNetEntity("取消点赞", getDefaultModuleAddress() + XyFunnydubConstant.DELETE_NUMBER_OF_ORAISE, "post");
        JsonObject data = new JsonObject();
        data.addProperty("UserID", service.iUser().getUserID());
        data.addProperty("ID", videoID);
        newEntity.setData(data);
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String s) {
                XyFunnydubActionDo.this.onSuccess(this, getUrl(), "");
            }
        };
        boo.setShowDialog(isShowHint);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }

    /**
     * 删除已发布视频
     */
    public void DeletePublishedVideoInfo(String videoIDArray, boolean isShowHint) {
        if (currentActivity == null) return;
        XyFunnydubModuleService service = XyFunnydubModuleService.getInstance();
        TestNetEntity newEntity = new TestNetEntity("删除已发布视频", getDefaultModuleAddress() + XyFunnydubConstant.DELETE_VIDEO_INFO, "post");
        JsonObject data = new JsonObject();
        data.addProperty("UserID", service.iUser().getUserID());
        // The request goes to the path ending in UpdateVedioInfo with State 0. videoIDArray is
        // sent unchanged as the single string IDStr.
        data.addProperty("State", 0);
        data.addProperty("IDStr", videoIDArray);
        newEntity.setData(data);
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String s) {
                XyFunnydubActionDo.this.onSuccess(this, getUrl(), "");
            }
        };
        boo.setShowDialog(isShowHint);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }

    /**
     * on success .
     *
     * @param actionDo    the receiver that finished the request
     * @param serviceCode function id
     * @param result      netEntity's data
     */
    @Override
    public void onSuccess(AbstractNetRecevier actionDo, String serviceCode, String result) {
        // Every receiver built in this class reports here. That includes the no-data case, through
        // getDataNothing.
        if (listener != null) {
            listener.onSuccess(actionDo, serviceCode, result);
        }
    }

    /**
     * on failed.
     *
     * @param actionDo    the receiver that finished the request
     * @param serviceCode function id
     * @param result      netEntity's data
     */
    @Override
    public void onFailed(AbstractNetRecevier actionDo, String serviceCode, String result) {
        // Failures carry the receiver, the service code and the result string unchanged to the
        // listener.
        if (listener != null) {
            listener.onFailed(actionDo, serviceCode, result);
        }
    }
}
