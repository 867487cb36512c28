/*
 * Shows one of the three lists on the own-dub screen in a pull-to-refresh list, chosen by the
 * "Type" argument: 0 is the paged published videos, while 1 and 2 are single-shot video-info
 * lists. Refresh and load-more events ask the presenter for data. The presenter answers through
 * the XyFunnydubOwnDubSubView callbacks, which create or refill the adapter. The adapter field
 * holds an XyFunnydubPublishedAdapter when type is 0 and an XyFunnydubNotPublishAdapter otherwise,
 * and every cast below relies on that pairing. Delete mode, deletion, sharing, publishing and
 * navigation are driven by the host activity and the adapters, and the fragment reports counts and
 * results back to the host.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubPublishedVideo;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubAppCipher;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubOwnDubPresenter;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubOwnDubPresenterImpl;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubUtils;
import com.zalrino.english.youxue.xyfunnydub.net.XyFunnydubActionDo;
import com.zalrino.english.youxue.xyfunnydub.ui.process.XyFunnydubDubProcessActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.util.List;

public class XyFunnydubOwnDubSubFragment extends YouxueBaseFragment implements XyFunnydubOwnDubSubView {

    public static final String ARGUMENT = "Type";         //0:已发布视频 1:未发布视频  2:未配完成视频
    /**
     * Builds the fragment with its list type stored in the arguments, which onViewCreated reads
     * back.
     */
    public static XyFunnydubOwnDubSubFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT, type);
        XyFunnydubOwnDubSubFragment funnydubOwnDubFragment = new XyFunnydubOwnDubSubFragment();
        funnydubOwnDubFragment.setArguments(bundle);
        return funnydubOwnDubFragment;
    }

    private SmartRefreshLayout refresh_layout;
    private RecyclerView rv_content;

    /**
     * Stays 0 when no arguments were set, so the fragment then behaves as the published list.
     */
    private int type = 0;
    /**
     * Zero-based page of the published list; onLoadmore raises it before a request, and
     * loadFinished or loadFailed lower it again.
     */
    private int pageIndex = 0;
    private XyFunnydubOwnDubInterface adapter;
    private XyFunnydubOwnDubPresenter xyFunnydubOwnDubPresenter;
    private XyFunnydubOwnDubView xyFunnydubOwnDubView;
    private DefaultDialogLoading defaultDialogLoading = new DefaultDialogLoading();


    @Override
    public int getUserLayoutId() {
        return R.layout.xyfunnydub_owndub_fragment;
    }

    @Override
    public void onViewCreated(View contentView) {
        // The host activity must be an XyFunnydubOwnDubActivity, or this cast throws.
        xyFunnydubOwnDubView = ((XyFunnydubOwnDubActivity) getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(ARGUMENT);
        }
        xyFunnydubOwnDubPresenter = new XyFunnydubOwnDubPresenterImpl(this);

        refresh_layout.setDragRate(0.5f);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        refresh_layout.setRefreshHeader(classicsHeader);

        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        refresh_layout.setRefreshFooter(classicsFooter);

        refresh_layout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Only the published list is paged; for the other types the footer is closed at
                // once through loadFinished.
                if (type == 0) {
                    pageIndex++;
                    xyFunnydubOwnDubPresenter.getPublishedVideoList(pageIndex);
                } else {
                    loadFinished();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts paging at 0, so refreshPublishedList replaces the list
                // instead of appending to it. A type outside 0 to 2 sends no request.
                if (type == 0) {
                    pageIndex = 0;
                    xyFunnydubOwnDubPresenter.getPublishedVideoList(pageIndex);
                } else if (type == 1) {
                    xyFunnydubOwnDubPresenter.getNotPublishVideoList();
                } else if (type == 2) {
                    xyFunnydubOwnDubPresenter.getNotComposeVideoList();
                }
            }
        });

        showContentView();
        // The automatic refresh fires onRefresh, which makes the first request for this type.
        doPullDownRefresh();
    }

    @Override
    public String getModuleName() {
        return "xyfunnydub";
    }

    /**
     * The pageIndex parameter, not the field, decides the outcome: 0 creates the adapter or
     * replaces its data, and any other page is appended to it.
     */
    @Override
    public void refreshPublishedList(List<XyFunnydubPublishedVideo> datas, int pageIndex) {
        ((ClassicsFooter)refresh_layout.getRefreshFooter()).setFinishDuration(-500);
        if (refresh_layout.isRefreshing()){
            refresh_layout.finishRefresh();
        }
        if (refresh_layout.isLoading()){
            refresh_layout.finishLoadmore();
        }
        if (pageIndex == 0){
            // The adapter is created on the first result only, and the layout manager is attached
            // together with it.
            if (adapter == null) {
                adapter = new XyFunnydubPublishedAdapter(this, datas);
                rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_content.setAdapter((XyFunnydubPublishedAdapter) adapter);
            } else {
                ((XyFunnydubPublishedAdapter) adapter).setDatas(datas);
            }
        } else {
            ((XyFunnydubPublishedAdapter) adapter).addDatas(datas);
        }
    }

    @Override
    public void refreshNotPublishList(List<XyFunnydubVideoInfo> datas) {
        ((ClassicsFooter)refresh_layout.getRefreshFooter()).setFinishDuration(-500);
        if (refresh_layout.isRefreshing()){
            refresh_layout.finishRefresh();
        }
        if (refresh_layout.isLoading()){
            refresh_layout.finishLoadmore();
        }
        // Type 1 and type 2 share XyFunnydubNotPublishAdapter; the third constructor argument (1
        // here, 2 in refreshNotComposeList) tells them apart.
        if (adapter == null) {
            adapter = new XyFunnydubNotPublishAdapter(this, datas, 1);
            rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_content.setAdapter((XyFunnydubNotPublishAdapter) adapter);
        } else {
            ((XyFunnydubNotPublishAdapter) adapter).setDatas(datas);
        }
    }

    @Override
    public void refreshNotComposeList(List<XyFunnydubVideoInfo> datas) {
        ((ClassicsFooter)refresh_layout.getRefreshFooter()).setFinishDuration(-500);
        if (refresh_layout.isRefreshing()){
            refresh_layout.finishRefresh();
        }
        if (refresh_layout.isLoading()){
            refresh_layout.finishLoadmore();
        }

        if (adapter == null) {
            adapter = new XyFunnydubNotPublishAdapter(this, datas, 2);
            rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_content.setAdapter((XyFunnydubNotPublishAdapter) adapter);
        } else {
            ((XyFunnydubNotPublishAdapter) adapter).setDatas(datas);
        }
    }

    @Override
    public void showDeleteState(boolean isShow) {
        // Before the first result there is no adapter, so there is nothing to put into delete
        // mode.
        if (adapter == null){
            return;
        }
        // Pull-to-refresh and load-more stay off while rows are being selected, so the list is not
        // replaced in the middle of a selection.
        if (isShow){
            refresh_layout.setEnableRefresh(false);
            refresh_layout.setEnableLoadmore(false);
        } else {
            refresh_layout.setEnableRefresh(true);
            refresh_layout.setEnableLoadmore(true);
        }
        if (type == 0){
            ((XyFunnydubPublishedAdapter)adapter).setDelete(isShow);
        } else{
            ((XyFunnydubNotPublishAdapter)adapter).setDelete(isShow);
        }
    }

    @Override
    public void setDeleteNum(int deleteNum, int count) {
        xyFunnydubOwnDubView.setDeleteNum(deleteNum,count);
    }

    @Override
    public void deleteItems() {
        if (adapter == null){
            return;
        }
        // Published videos are deleted on the server first, sending the selected IDs as one
        // comma-separated string. The rows are removed locally only when that call succeeds; a
        // failure closes the dialog and shows a toast.
        if (type == 0){
            String idArray = ((XyFunnydubPublishedAdapter) adapter).getSelectIdArray();

            defaultDialogLoading.showDialog(rootActivity, "");
            XyFunnydubActionDo xyFunnydubActionDo=new XyFunnydubActionDo();
            xyFunnydubActionDo.setListener(new NetSuccessFailedListener() {
                @Override
                public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                    defaultDialogLoading.dismissDialog();
                    ((XyFunnydubPublishedAdapter)adapter).deleteDatas();
                    xyFunnydubOwnDubView.displayAfterDelete();
                }

                @Override
                public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                    defaultDialogLoading.dismissDialog();
                    ToastUtil.ToastString(rootActivity,  "删除失败");
                }
            }).DeletePublishedVideoInfo(idArray, true);
        } else {
            ((XyFunnydubNotPublishAdapter) adapter).deleteDatas();
            xyFunnydubOwnDubView.displayAfterDelete();
        }
    }

    @Override
    public void loadFinished() {
        ((ClassicsFooter)refresh_layout.getRefreshFooter()).setFinishDuration(500);
        if (refresh_layout.isRefreshing()){
            refresh_layout.finishRefresh(true);
        }
        if (refresh_layout.isLoading()){
            refresh_layout.finishLoadmore(true);
        }
        // Undoes the increment from onLoadmore. A page index of 0 is never stepped back.
        if (pageIndex > 0){
            pageIndex--;
        }
    }

    @Override
    public void loadFailed() {
        ((ClassicsFooter)refresh_layout.getRefreshFooter()).setFinishDuration(500);
        if (refresh_layout.isRefreshing()){
            refresh_layout.finishRefresh(false);
        }
        if (refresh_layout.isLoading()){
            refresh_layout.finishLoadmore(false);
        }
        if (pageIndex > 0){
            pageIndex--;
        }
    }

    @Override
    public String getResourcePath() {
        return xyFunnydubOwnDubView.getResourcePath();
    }

    @Override
    public void shareOut(XyFunnydubPublishedVideo data) {
        // Builds the share title from the video title, the user's real name and the total score.
        // The link is built from the module address, the user ID, the video's release address and
        // the app and book IDs, and the user's image is passed with them.
        XyFunnydubModuleService service= XyFunnydubModuleService.getInstance();

        String imgUrl= service.iUser().getUserImage();
        String userID=service.iUser().getUserID();
        String trueName=service.iUser().getTrueName();
        String title= XyFunnydubUtils.getDubShareText(data.getVideoTitle(),"课本剧",trueName,data.getTotalScore());
        String vedioUrl=service.getModuleIpAddress()+"/Share.aspx?userID="+userID+"&VideoFileID="+data.getVideoReleaseAddress()+"&IsEnableOss=1&AppID="+moduleService().getAppId()+"&BookAppID="+iDigitalBooks().getDigitalBookAppId()+"&fromModule=YouXue";
        String content =getResources().getString(R.string.function_share_info_str);
        aShare(title,content,vedioUrl,imgUrl);
    }

    @Override
    public void toPublishedVideoDetail(XyFunnydubPublishedVideo data) {
        Intent intent = new Intent(rootActivity, XyFunnydubVideoDetailActivity.class);
        intent.putExtra("VideoId", data.getID());
        startActivity(intent);
    }

    @Override
    public void doPublish(XyFunnydubVideoInfo data) {
        // The cover path is the resource path, then the video number, then the cover file name.
        // For example "/res/" + "12" + "/" + "c.jpg" gives "/res/12/c.jpg". That path is decrypted
        // with the digital-book secret key, and the result is uploaded with the video.
        String videoImg = data.getResourcePath() + data.getVideoNumber() + File.separator + data.getVideoCover();
        String secretKey = XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey();
        String newVideoImg = XyFunnydubAppCipher.getDecryptedPath(rootActivity, "xyfunnydub", videoImg, secretKey);


        xyFunnydubOwnDubPresenter.uploadVideo(getContext() ,data, newVideoImg);
    }

    @Override
    public void publishSuccess(XyFunnydubVideoInfo data) {
        // Removes the published item from the adapter's own list and then resets the list to
        // redraw it. Removal depends on the equals of XyFunnydubVideoInfo.
        List<XyFunnydubVideoInfo> datas= ((XyFunnydubNotPublishAdapter)adapter).getDatas();
        datas.remove(data);
        ((XyFunnydubNotPublishAdapter)adapter).setDatas(datas);

    }

    @Override
    public void toNotPublishedVideoDetail(XyFunnydubVideoInfo data) {
        // Passes the video info, its resource path and the simple name of the calling activity.
        // The host activity is closed once the new screen starts.
        Intent intent = new Intent(rootActivity, XyFunnydubResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bean", data);
        bundle.putString("SourcePath", data.getResourcePath());
        bundle.putString("YxComeInPath", rootActivity.getClass().getSimpleName());
        intent.putExtras(bundle);
        startActivity(intent);
        rootActivity.finish();
    }

    @Override
    public void toDub(XyFunnydubVideoInfo data) {
        // Uses the same extras as toNotPublishedVideoDetail, but opens the dubbing process
        // instead; the host activity is finished here too.
        Intent intent = new Intent(rootActivity, XyFunnydubDubProcessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bean", data);
        bundle.putString("SourcePath", data.getResourcePath());
        bundle.putString("YxComeInPath", rootActivity.getClass().getSimpleName());
        intent.putExtras(bundle);
        startActivity(intent);
        rootActivity.finish();
    }

    private void doPullDownRefresh() {
        refresh_layout.setVisibility(View.VISIBLE);
        refresh_layout.autoRefresh(0);
    }

    /**
     * Returns false while no adapter exists, and otherwise whether the adapter for this type has
     * any rows.
     */
    public boolean hasDatas(){
        int datasSize = 0;
        if (adapter != null) {
            if (type == 0) {
                datasSize = ((XyFunnydubPublishedAdapter) adapter).getItemCount();
            } else {
                datasSize = ((XyFunnydubNotPublishAdapter) adapter).getItemCount();
            }
        }
        return datasSize > 0;
    }
}
