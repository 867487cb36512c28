/*
 * Drives the user's own-dub screen. It loads published videos page by page from the server, and
 * loads not-published and not-composed video lists from JSON files in local storage. Publishing is
 * a chain of callbacks: the composed video is uploaded to OSS, then its cover image, then the
 * video record with both URLs and per-dialogue scores is sent to the server, and finally the local
 * not-published entry is removed. The two upload URLs are held in fields between these steps, and
 * one loading dialog stays up across the chain until it fails or ends.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubPublishedVideo;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubUploadDialogEntity;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubUploadEntity;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.net.XyFunnydubActionDo;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubOwnDubSubFragment;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubOwnDubSubView;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.core.oss.PutObject;
import com.cylafen.kinsun.core.oss.PutObjectCallback;
import com.cylafen.kinsun.ui.core.service.CylafenCoreExtraService;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XyFunnydubOwnDubPresenterImpl implements XyFunnydubOwnDubPresenter {

    private XyFunnydubOwnDubSubView xyFunnydubOwnDubSubView;
    /**
     * Page size for the published list; the request offset is pageIndex times this, so page 0
     * starts at 0 and page 2 at 20.
     */
    private final int pageCount = 10;
    /**
     * Holds the video URL from the first upload step until callbackToBackstage reads it.
     */
    private String videoUploadUrl;//视频OSS地址
    /**
     * Holds the cover URL from the second upload step until callbackToBackstage reads it.
     */
    private String imgUploadUrl;//视频封面OSS地址
    private Context context;
    /**
     * One dialog instance, shown at the start of uploadVideo and dismissed on each failure branch
     * and on the final server reply.
     */
    private DefaultDialogLoading loading = new DefaultDialogLoading();

    public XyFunnydubOwnDubPresenterImpl(XyFunnydubOwnDubSubView xyFunnydubOwnDubSubView) {
        this.xyFunnydubOwnDubSubView = xyFunnydubOwnDubSubView;
        // The view must be an XyFunnydubOwnDubSubFragment or this cast throws; its hosting
        // activity becomes the context.
        this.context = ((XyFunnydubOwnDubSubFragment) xyFunnydubOwnDubSubView).getActivity();
    }

    /**
     * 获取已发布的视频列表
     */
    @Override
    public void getPublishedVideoList(final int pageIndex) {
        // Requests pageCount items starting at pageIndex * pageCount, e.g. pageIndex 3 asks for
        // the ten items from offset 30.
        XyFunnydubActionDo xyFunnydubActionDo = new XyFunnydubActionDo();
        xyFunnydubActionDo.setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String result) {
                try {
                    // The receiver converts the reply to published videos; a null or empty list
                    // means no more pages, so the view is told loading finished instead of being
                    // handed an empty page.
                    List<XyFunnydubPublishedVideo> datas = (List<XyFunnydubPublishedVideo>) recevier.fromType(result);
                    if (datas != null && datas.size() > 0) {
                        xyFunnydubOwnDubSubView.refreshPublishedList(datas, pageIndex);
                    } else {
                        xyFunnydubOwnDubSubView.loadFinished();
                    }
                } catch (Exception e) {
                    // Any parse or cast failure is reported to the view as a failed load.
                    e.printStackTrace();
                    xyFunnydubOwnDubSubView.loadFailed();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String errorMsg) {
                xyFunnydubOwnDubSubView.loadFailed();
            }
        }).GetVideoList(pageIndex * pageCount, pageCount, false);
    }

    /**
     * 获取未发布的视频列表
     */
    @Override
    public void getNotPublishVideoList() {
        CylafenCoreExtraService extraService = XyFunnydubModuleService.getInstance();
        CylafenCoreStorageSpace storageSpace = extraService.iStorage();
        try {
            // The list is a JSON array in the storage temp dir, in a file named by the digital
            // book app ID followed by a fixed suffix, so each app ID keeps its own list.
            String beanStr = storageSpace.getStringFromPath(storageSpace.getTempDir()+ File.separator + extraService.iDigitalBooks().getDigitalBookAppId() + "yx_file_not_publish_video_info.txt");
            List<XyFunnydubVideoInfo> datas = new Gson().fromJson(beanStr, new TypeToken<List<XyFunnydubVideoInfo>>() {
            }.getType());
            // A null parse result or an empty array ends loading; a read or JSON error reaches the
            // catch and calls loadFailed instead.
            if (datas != null && datas.size() > 0) {
                xyFunnydubOwnDubSubView.refreshNotPublishList(datas);
            } else {
                xyFunnydubOwnDubSubView.loadFinished();
            }
        } catch (Exception e) {
            e.printStackTrace();
            xyFunnydubOwnDubSubView.loadFailed();
        }
    }

    /**
     * 获取未合成的视频列表
     */
    @Override
    public void getNotComposeVideoList() {
        CylafenCoreExtraService extraService = XyFunnydubModuleService.getInstance();
        CylafenCoreStorageSpace storageSpace = extraService.iStorage();
        try {
            // Same flow as the not-published list, but reads the not-composed file and fills the
            // not-composed list.
            String beanStr = storageSpace.getStringFromPath(storageSpace.getTempDir()+ File.separator + extraService.iDigitalBooks().getDigitalBookAppId() + "yx_file_not_compose_video_info.txt");
            List<XyFunnydubVideoInfo> datas = new Gson().fromJson(beanStr, new TypeToken<List<XyFunnydubVideoInfo>>() {
            }.getType());
            if (datas != null && datas.size() > 0) {
                xyFunnydubOwnDubSubView.refreshNotComposeList(datas);
            } else {
                xyFunnydubOwnDubSubView.loadFinished();
            }
        } catch (Exception e) {
            e.printStackTrace();
            xyFunnydubOwnDubSubView.loadFailed();
        }
    }

    /**
     * 上传视频
     */
    @Override
    public void uploadVideo(final Context context, final XyFunnydubVideoInfo data, final String videoImg) {
        // The dialog stays up across all three async steps; each failure path and the final server
        // reply dismiss it.
        loading.showDialog(context,"正在上传");
        // First step uploads the composed video file; only its success starts the cover upload, so
        // a failed video upload never sends a record.
        PutObject putObject = new PutObject(context, data.getComposeVideo(), new PutObjectCallback() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                videoUploadUrl = url;
                uploadVideoImg(context, data, videoImg);
            }

            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException, IOException clientExcepionReal) {
                loading.dismissDialog();
                ToastUtil.ToastString(context, "上传失败，请重试");
            }
        });
        // Starts the upload asynchronously; this method returns before any callback runs.
        putObject.assyncLocalFile();
    }

    private void uploadVideoImg(final Context context, final XyFunnydubVideoInfo data, final String videoImg) {
        // Second step uploads the cover image at path videoImg, then sends the record using both
        // stored URLs.
        PutObject putObject = new PutObject(context, videoImg, new PutObjectCallback() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                imgUploadUrl = url;
                callbackToBackstage(context, data);
            }

            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException, IOException clientExcepionReal) {
                loading.dismissDialog();
                ToastUtil.ToastString(context, "上传失败，请重试");
            }
        });
        putObject.assyncLocalFile();
    }

    /**
     * 回调后台
     */
    private void callbackToBackstage(final Context context, final XyFunnydubVideoInfo data) {
        CylafenCoreExtraService extraService = XyFunnydubModuleService.getInstance();
        XyFunnydubUploadEntity entity = new XyFunnydubUploadEntity();
        entity.setAppID(extraService.iDigitalBooks().getDigitalBookAppId());
        entity.setUserId(extraService.iUser().getUserID());
        entity.setBookID(extraService.iDigitalBooks().getBookID());
        entity.setVersionType(2);
        entity.setVideoID(data.getID());
        entity.setVideoNumber(data.getVideoNumber());
        entity.setVideoFileId(videoUploadUrl);
        List<XyFunnydubUploadDialogEntity> children = new ArrayList<>();
        double videoScore = 0;
        // Copies each dialogue's number and score into the request and sums the scores for the
        // average below.
        for (int j = 0; j < data.getChildren().size(); j++) {
            videoScore += data.getChildren().get(j).getScore();
            XyFunnydubUploadDialogEntity dialogEntity = new XyFunnydubUploadDialogEntity();
            dialogEntity.setDialogueNumber(data.getChildren().get(j).getDialogueNumber());
            dialogEntity.setDialogueScore(data.getChildren().get(j).getScore());
            children.add(dialogEntity);
        }
        entity.setChildren(children);
        // Total score is the mean of the dialogue scores, e.g. 80, 90 and 100 give 270 / 3 = 90.
        entity.setTotalScore(videoScore / (float) data.getChildren().size());
        entity.setVideoImageAddress(imgUploadUrl);
        // These fixed values are sent unchanged with every upload.
        entity.setState(1);
        entity.setVideoType(0);
        entity.setIsEnableOss(1);
        XyFunnydubActionDo xyFunnydubActionDo = new XyFunnydubActionDo();
        xyFunnydubActionDo.setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String result) {
                loading.dismissDialog();
                ToastUtil.ToastString(context, "上传成功");
                // The saved local entry is removed before the view is told, so reloading the
                // not-published list no longer shows it.
                removeVideoInfoFromNotPublish(data);
                xyFunnydubOwnDubSubView.publishSuccess(data);
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String errorMsg) {
                loading.dismissDialog();
                ToastUtil.ToastString(context, "上传失败，请重试");
            }
        }).insertVideoInfo(entity, false);
    }

    /**
     * 保存未发布的视频数据
     */
    @Override
    public void saveVideoInfoToNotPublish(XyFunnydubVideoInfo data) {
        // Stamps the entry before saving: time in milliseconds, day of month, and month plus one
        // because Calendar months start at 0, e.g. March gives 2 + 1 = "3".
        Calendar c = Calendar.getInstance();
        // This timestamp is the key removeVideoInfoFromNotPublish matches on.
        data.setTime(System.currentTimeMillis());
        data.setDay(c.get(Calendar.DAY_OF_MONTH) + "");
        data.setMonth((c.get(Calendar.MONTH) + 1) + "");
        data.setResourcePath(xyFunnydubOwnDubSubView.getResourcePath());
        CylafenCoreExtraService extraService = XyFunnydubModuleService.getInstance();
        CylafenCoreStorageSpace storageSpace = extraService.iStorage();
        try {
            String beanStr = storageSpace.getStringFromPath(storageSpace.getTempDir()+ File.separator + extraService.iDigitalBooks().getDigitalBookAppId() + "yx_file_not_publish_video_info.txt");
            List<XyFunnydubVideoInfo> datas = new Gson().fromJson(beanStr, new TypeToken<List<XyFunnydubVideoInfo>>() {
            }.getType());
            // When nothing parses, a new list is started so the entry is still saved as a one-item
            // array.
            if (datas == null) {
                datas = new ArrayList<>();
            }
            datas.add(data);
            String saveStr = new Gson().toJson(datas);
            storageSpace.saveStringtoPath(saveStr, File.separator + extraService.iDigitalBooks().getDigitalBookAppId() + "yx_file_not_publish_video_info.txt");
        } catch (Exception e) {
            // Errors are only logged; the caller gets no signal that saving failed.
            e.printStackTrace();
        }
    }

    /**
     * 移除本地保存的未发布数据
     */
    @Override
    public void removeVideoInfoFromNotPublish(XyFunnydubVideoInfo data) {
        CylafenCoreExtraService extraService = XyFunnydubModuleService.getInstance();
        CylafenCoreStorageSpace storageSpace = extraService.iStorage();
        try {
            String beanStr = storageSpace.getStringFromPath(storageSpace.getTempDir()+ File.separator+ extraService.iDigitalBooks().getDigitalBookAppId() + "yx_file_not_publish_video_info.txt");
            List<XyFunnydubVideoInfo> datas = new Gson().fromJson(beanStr, new TypeToken<List<XyFunnydubVideoInfo>>() {
            }.getType());
            if (datas != null && datas.size() > 0) {
                // Walks backwards so removing an index does not shift entries not yet checked;
                // every entry with the same timestamp is removed, duplicates included.
                for (int i = datas.size() - 1; i >= 0; i--) {
                    if (datas.get(i).getTime() == data.getTime()) {
                        datas.remove(i);
                    }
                }
            }
            // The list is written back whenever it parsed, even if no entry matched.
            if (datas != null) {
                String saveStr = new Gson().toJson(datas);
                storageSpace.saveStringtoPath(saveStr, File.separator + extraService.iDigitalBooks().getDigitalBookAppId() + "yx_file_not_publish_video_info.txt");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
