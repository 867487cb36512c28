/*
 * Publishes a composed dub and keeps local lists of unpublished dubs. uploadVideo runs three
 * asynchronous steps as a chain. First the video file is uploaded, and its callback stores the
 * returned id and starts the cover image upload. That callback stores the second id and posts the
 * record to the server. One loading dialog spans the whole chain and is dismissed by any failure
 * or by the server reply. Unpublished dubs are kept as a Gson JSON list per digital-book app id;
 * saving one also clears it from the draft list, and a successful upload removes it from the
 * unpublished list.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubUploadDialogEntity;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubUploadEntity;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoDialogInfo;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.net.XyFunnydubActionDo;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubResultActivity;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubResultView;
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

public class XyFunnydubResultPresenterImpl implements XyFunnydubResultPresenter {
    /**
     * Shared by all three upload steps; it is shown once in uploadVideo and dismissed only by a
     * failure callback or by the final server reply.
     */
    private DefaultDialogLoading loading = new DefaultDialogLoading();
    private XyFunnydubResultView xyFunnydubResultView;
    /**
     * File ids returned by the two uploads; callbackToBackstage reads both, so it may run only
     * after both onSuccess callbacks have set them.
     */
    private String videoUploadUrl;
    private String imgUploadUrl;

    public XyFunnydubResultPresenterImpl(XyFunnydubResultView xyFunnydubResultView) {
        this.xyFunnydubResultView = xyFunnydubResultView;
    }

    @Override
    public void uploadVideo(final Context context, final XyFunnydubVideoInfo data, final String videoImg) {
        loading.showDialog(context, "正在上传");
        // Starts the video upload; the image upload begins only from this onSuccess, so the two
        // uploads never run at the same time.
        new PutObject(context, data.getComposeVideo(), new PutObjectCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String fileId) {
                videoUploadUrl = fileId;
                uploadVideoImg(context, data, videoImg);
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException, IOException ioException) {
                // A failure ends the chain here, and no image upload or server call follows.
                loading.dismissDialog();
                ToastUtil.ToastString(context, "上传失败，请重试");
            }
        }).assyncLocalFile();
    }

    private void uploadVideoImg(final Context context, final XyFunnydubVideoInfo data, String videoImg) {
        new PutObject(context, videoImg, new PutObjectCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String fileId) {
                imgUploadUrl = fileId;
                // Both file ids are set by this point, so the record can be posted.
                callbackToBackstage(context, data);
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException, IOException ioException) {
                loading.dismissDialog();
                ToastUtil.ToastString(context, "上传失败，请重试");
            }
        }).assyncLocalFile();
    }

    private void callbackToBackstage(final Context context, final XyFunnydubVideoInfo data) {
        // The app id, user id and book id are read from the module service singleton at the moment
        // of posting.
        CylafenCoreExtraService service = XyFunnydubModuleService.getInstance();
        XyFunnydubUploadEntity uploadEntity = new XyFunnydubUploadEntity();
        uploadEntity.setAppID(service.iDigitalBooks().getDigitalBookAppId());
        uploadEntity.setUserId(service.iUser().getUserID());
        uploadEntity.setBookID(service.iDigitalBooks().getBookID());
        // These constant fields are sent unchanged with every upload.
        uploadEntity.setVersionType(2);
        uploadEntity.setVideoID(data.getID());
        uploadEntity.setVideoNumber(data.getVideoNumber());
        uploadEntity.setVideoFileId(videoUploadUrl);
        List<XyFunnydubUploadDialogEntity> dialogEntities = new ArrayList<XyFunnydubUploadDialogEntity>();
        double totalScore = 0;
        // Each child must be a XyFunnydubVideoDialogInfo, or the cast throws; each child adds its
        // dialogue number and score and adds its score to the running total.
        for (int i = 0; i < data.getChildren().size(); i++) {
            totalScore += ((XyFunnydubVideoDialogInfo)data.getChildren().get(i)).getScore();
            XyFunnydubUploadDialogEntity dialogEntity = new XyFunnydubUploadDialogEntity();
            dialogEntity.setDialogueNumber(((XyFunnydubVideoDialogInfo)data.getChildren().get(i)).getDialogueNumber());
            dialogEntity.setDialogueScore(((XyFunnydubVideoDialogInfo)data.getChildren().get(i)).getScore());
            dialogEntities.add(dialogEntity);
        }
        uploadEntity.setChildren(dialogEntities);
        // Average score over the dialogues: scores of 80, 90 and 100 give 270 / 3 = 90. With no
        // children this is 0 / 0.0, which yields NaN.
        uploadEntity.setTotalScore(totalScore / (float)data.getChildren().size());
        uploadEntity.setVideoImageAddress(imgUploadUrl);
        uploadEntity.setState(1);
        uploadEntity.setVideoType(0);
        uploadEntity.setIsEnableOss(1);
        new XyFunnydubActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String msg, String json) {
                loading.dismissDialog();
                ToastUtil.ToastString(context, "上传成功");
                // Removes every unpublished entry with this ID, then passes the uploaded video id
                // to the view.
                removeVideoInfoFromNotPublish(data);
                xyFunnydubResultView.uploadSuccess(videoUploadUrl);
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String msg, String json) {
                loading.dismissDialog();
                ToastUtil.ToastString(context, "上传失败，请重试");
            }
        }).insertVideoInfo(uploadEntity, false);
    }

    @Override
    public void saveVideoInfoToNotPublish(XyFunnydubVideoInfo data) {
        Calendar c = Calendar.getInstance();
        // The timestamp, day and month are set only on the first save, so a later save keeps them;
        // Calendar months run from 0 to 11, hence the + 1.
        if (data.getTime() <= 0) {
            data.setTime(System.currentTimeMillis());
            data.setDay(c.get(Calendar.DAY_OF_MONTH) + "");
            data.setMonth((c.get(Calendar.MONTH) + 1) + "");
        }
        // The resource path is refreshed from the view on every save, even when the original time
        // is kept.
        data.setResourcePath(xyFunnydubResultView.getResourceUrl());
        CylafenCoreStorageSpace iStorage = XyFunnydubModuleService.getInstance().iStorage();
        try {
            String jsonString = iStorage.getStringFromPath(iStorage.getTempDir() + File.separator
                    + XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookAppId()
                    + "yx_file_not_publish_video_info.txt");
            // A null parse result is treated as having no saved list yet.
            List<XyFunnydubVideoInfo> datas = new Gson().fromJson(jsonString, new TypeToken<List<XyFunnydubVideoInfo>>() {
            }.getType());
            if (datas != null) {
                boolean isExist = false;
                // Scans backwards so that removals don't shift indices not yet visited. An entry
                // with the same ID and time means this save is already stored, so the method
                // returns without writing or showing a toast. An entry with the same ID but
                // another time is removed and replaced; for example, stored A@100 is dropped when
                // saving A@200.
                for (int i = datas.size()-1;i>=0;i--) {
                    if (datas.get(i).getID().equals(data.getID())) {
                        if (datas.get(i).getTime() == data.getTime()) {
                            isExist = true;
                            break;
                        } else {
                            datas.remove(i);
                            continue;
                        }
                    }
                }
                if (isExist) {
                    return;
                }
            } else {
                datas = new ArrayList<>();
            }
            // Drops this ID from the draft list before listing the dub as unpublished.
            clearDraft(data);
            // The newest save goes at index 0.
            datas.add(0, data);
            iStorage.saveStringtoPath(new Gson().toJson(datas), File.separator
                    + XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookAppId()
                    + "yx_file_not_publish_video_info.txt");
            // The view must be a XyFunnydubResultActivity; otherwise the cast throws into the
            // catch below and no toast appears.
            ToastUtil.ToastString(((XyFunnydubResultActivity) xyFunnydubResultView).getApplicationContext(), "保存成功");
        } catch (Exception e) {
            // Any failure, whether from storage, parsing or the cast, is printed and swallowed,
            // and the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * Removes every draft entry with the same ID, whatever its time.
     */
    private void clearDraft(XyFunnydubVideoInfo data) {
        CylafenCoreStorageSpace iStorage = XyFunnydubModuleService.getInstance().iStorage();
        try {
            String jsonString = iStorage.getStringFromPath(iStorage.getTempDir() + File.separator
                    + XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookAppId()
                    + "yx_file_not_compose_video_info.txt");
            List<XyFunnydubVideoInfo> datas = new Gson().fromJson(jsonString, new TypeToken<List<XyFunnydubVideoInfo>>() {
            }.getType());
            if (datas != null && datas.size() > 0) {
                for (int i = datas.size()-1;i>=0;i--) {
                    if (datas.get(i).getID().equals(data.getID())) {
                        datas.remove(i);
                    }
                }
            }
            // Writes even when parsing returned null; Gson serializes a null list as the text
            // null.
            iStorage.saveStringtoPath(new Gson().toJson(datas), File.separator
                    + XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookAppId()
                    + "yx_file_not_compose_video_info.txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeVideoInfoFromNotPublish(XyFunnydubVideoInfo data) {
        CylafenCoreStorageSpace iStorage = XyFunnydubModuleService.getInstance().iStorage();
        try {
            String jsonString = iStorage.getStringFromPath(iStorage.getTempDir() + File.separator
                    + XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookAppId()
                    + "yx_file_not_publish_video_info.txt");
            List<XyFunnydubVideoInfo> datas = new Gson().fromJson(jsonString, new TypeToken<List<XyFunnydubVideoInfo>>() {
            }.getType());
            if (datas != null && datas.size() > 0) {
                for (int i = datas.size()-1;i>=0;i--) {
                    if (datas.get(i).getID().equals(data.getID())) {
                        datas.remove(i);
                    }
                }
            }
            // Unlike clearDraft, this writes back only when a list was parsed.
            if (datas != null) {
                iStorage.saveStringtoPath(new Gson().toJson(datas), File.separator
                        + XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookAppId()
                        + "yx_file_not_publish_video_info.txt");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
