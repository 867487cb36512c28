/*
 * Binds one module tile in the main module grid, showing its GIF button, title, progress bar and
 * corner download button, and drives the module's download lifecycle from taps. setData restores
 * the saved download state, wires the listeners and renders the tile. A tap is routed by the
 * numeric download state to fetch download info, pause, cancel, resume or unzip through the shared
 * download manager. In the available state, the tile waits for the pressed GIF animation to
 * finish, then checks for an update or opens the module. The GIF view is disabled for the length
 * of each tap and re-enabled by setProgress or by the error paths.
 */
package com.zalrino.english.youxue.xymainlist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;
import com.zalrino.english.youxue.xymainlist.logic.XymainListFileOperate;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistDownloadManager;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleInfoProcessor;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.zalrino.english.youxue.xymainlist.net.XymainlistActionDo;
import com.zalrino.english.youxue.xypointread.entity.XypointreadAccessDesc;
import com.cylafen.kinsun.core.holder.ViewHolder;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.core.util.FileOperate;
import com.cylafen.kinsun.ui.core.dialog.MaterialDialog;
import com.cylafen.kinsun.ui.core.util.Statistics;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import org.json.JSONObject;

import xl.kings.gif.ExtGifImageView;

public class XymainlistModuleViewHolder extends ViewHolder {

    PercentRelativeLayout rootShowView;
    private TextView tv_item_grid_module;
    private ImageButton ib_item_grid_module;
    private ProgressBar pgs_item_grid_module;
    private ExtGifImageView sdv_item_grid_module;
    private XymainlistModuleListView moduleListView;
    private XymainlistModuleInfo data;
    /**
     * Host activity, taken from the list view cast to its fragment; the cast fails if another
     * XymainlistModuleListView implementation is passed, and it is null if the fragment is not
     * attached.
     */
    private Context context;
    //标记是否进行下载操作,这个标记是给GIF的
    private boolean gifCompleteFlag = false;

    /**
     * The list view supplies the typeface and catalogue JSON used later, and it keys the download
     * manager singleton.
     */
    public XymainlistModuleViewHolder(XymainlistModuleListView moduleListView, ViewGroup parent) {
        super(parent, R.id.class, R.layout.xymainlist_item_module);
        this.moduleListView = moduleListView;
        this.context = ((XymainlistModuleListFragment) moduleListView).getActivity();
    }


    /**
     * 特殊处理下载状态.
     */
    private void specialDisposeDownloadState() {
        // Builds the preference key prefix for this module's stored download record, so each
        // module keeps its own state, unzip path and version. Course-bound modules use book plus
        // module ID; other modules add the second-level title ID when present, otherwise the
        // first-level one. For example, a book ID of 12, a second title "3" and a module 7 give
        // "1237", read as "1237ds", "1237up" and "1237vc".
        String queryBookID = data.getBookID() + data.getModuleID();
        //在这里判断，如果是课本封面就绑定到课程ID
        if (!data.isBinderOnCourse()) {
            //判断如果有二级标题，就绑定二级标题ID
            if (!TextUtils.isEmpty(data.getSecondTitleID())) {
                queryBookID = data.getBookID() + data.getSecondTitleID() + data.getModuleID() + "";
            } else {
                //如果没有二级标题，就绑定一级标题ID
                queryBookID = data.getBookID() + data.getFirstTitleID() + data.getModuleID() + "";
            }
        }

        String downloaded = XymainlistModuleService.getInstance().iStorage().sharePreGet(queryBookID + "ds");
        // A stored state wins; Integer.parseInt throws if the stored text is not a number. With
        // nothing stored, an already unzipped module starts as available (8) and any other starts
        // as not downloaded (0).
        if (!TextUtils.isEmpty(downloaded)) {
            data.setDownloadingState(Integer.parseInt(downloaded));
        } else {
            if (data.isUnzipModular()) {
                data.setDownloadingState(8);
            } else {
                data.setDownloadingState(0);
            }
        }
        String unzipPath = XymainlistModuleService.getInstance().iStorage().sharePreGet(queryBookID + "up");
        data.setUnzipFileName(unzipPath);
        String moduleVersion = XymainlistModuleService.getInstance().iStorage().sharePreGet(queryBookID + "vc");
        data.setModuleVersion(moduleVersion);
    }


    private void setOnClick() {

        sdv_item_grid_module.setGifClickListener(new ExtGifImageView.GifClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling blocks repeat taps until setProgress or an error branch enables the
                // view again, and clearing the flag stops an earlier tap's animation from acting
                // again.
                v.setEnabled(false);
                gifCompleteFlag = false;
                setModularClickState(v);
            }

            @Override
            public void onPressedAnimationCompleted() {
                // Only the available state (8) sets the flag, so taps in any other state do
                // nothing when the animation ends.
                if (!gifCompleteFlag) {
                    return;
                }

                if (data.getDownloadingState() == 8) {
                    // When online, an unzipped module opens at once; otherwise it first asks the
                    // server for an update, and that request opens the module itself on failure.
                    // When offline, the local copy opens without a check.
                    if (FileOperate.isNetworkAvailable(context)) {
                        if (data.isUnzipModular()) {
                            chooseMoudle();
                        } else {
                            getModuleUpdateInfo();
                        }
                    } else {
                        chooseMoudle();
                    }
                }
                sdv_item_grid_module.setEnabled(true);
            }
        });

        // 模块右下角按钮的下载逻辑
        ib_item_grid_module.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the corner button press to the GIF view with performClick, so the
                // button has no state handling of its own.
                sdv_item_grid_module.performClick();
            }
        });
    }

    /**
     * 设置点击模块的各种状态
     */
    private void setModularClickState(View v) {
        if (data == null) {
            return;
        }

        // Dispatches on the download state as marked in each case. States 1 and 2 cancel the
        // current task, states 3 and 5 resume it, and states 4 and 6 retry the unzip. Except for
        // state 8, none of these waits for the press animation.
        switch (data.getDownloadingState()) {
            case 0:
                //没有下载过 点击下载
                if (FileOperate.isNetworkAvailable(context)) {
                    getModuleLatestInfo();
                } else {
                    v.setEnabled(true);
                    MaterialDialog.showSureDialog("提示", "哎呀，出错了！\n请检查您的设备是否联网", null);
                }
                break;
            case 1:
                //下载中,点击了暂停按钮
                //暂停
                XymainlistDownloadManager.getInstance(moduleListView).cancelDownload(data);
                // A pause with no progress yet drops back to "not downloaded" (0), so the tile
                // shows its title and not an empty bar.
                if (data.getProgress() > 0) {
                    data.setDownloadingState(3);
                } else {
                    data.setDownloadingState(0);
                }
                setProgress();
                break;
            case 2:
                //排队中,点击了取消按钮
                XymainlistDownloadManager.getInstance(moduleListView).cancelDownload(data);
                //设置暂停状态
                data.setDownloadingState(3);
                setProgress();
                break;
            case 3:
            case 5:
                //暂停或者等待更新
                if (FileOperate.isNetworkAvailable(context)) {
                    // Resuming leaves the view disabled; only the offline branch enables it again
                    // here.
                    XymainlistDownloadManager.getInstance(moduleListView).download(data);
                } else {
                    v.setEnabled(true);
                    Toast.makeText(context, R.string.xymainlist_str_network_inavailable, Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
            case 6:
                //已下载，需要校验或者解压失败
                XymainlistDownloadManager.getInstance(moduleListView).unZip(data);
                setProgress();
                break;
            case 8:
                //可用
                //点击
                gifCompleteFlag = true;
                break;
        }
    }

    /**
     * 判断当前的课本是否有权限
     */
    private boolean isCurrentCourseHasPermissions() {
        // True only when an app action handler exists and it grants access to the book that
        // iDigitalBooks currently reports; a missing handler counts as no permission.
        if (XymainlistModuleService.getInstance().iAppAction() != null) {
            boolean permissionsResult = XymainlistModuleService.getInstance().iAppAction().
                    hasPermissionsAccess(new XypointreadAccessDesc(XymainlistModuleService.getInstance().iDigitalBooks().getBookID()));
            if (permissionsResult) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置展示内容
     */
    public void setDisplayContent() {
        int resIdN = data.getDefaultGif(); // drawable文件上添加进来的gif
        int resIdP = data.getPressedGif(); // drawable文件上添加进来的gif
        tv_item_grid_module.setTypeface(moduleListView.getNormalTypeface());
        tv_item_grid_module.setTextColor(context.getResources().getColor(R.color.xymainlist_text_color_orange));
        // Clears any background, then installs the normal and pressed GIF resources that the
        // module supplies.
        sdv_item_grid_module.setBackground(null);
        sdv_item_grid_module.setGifs(resIdN, resIdP);

        if (data.getShowName() != null) {
            tv_item_grid_module.setText(data.getShowName().trim());
        }
        // Runs last so visibility and progress follow the download state loaded by
        // specialDisposeDownloadState.
        setProgress();
    }

    /**
     * 设置进度状态
     */
    public void setProgress() {
        if (data == null) {
            return;
        }
        // Progress is stored as a fraction and scaled by 100 with truncation, so 0.427 shows as
        // 42. The button's selected look marks an active or queued task. States 4 and 6 have no
        // case and leave visibility as it was.
        switch (data.getDownloadingState()) {
            case 0:
                //没有下载过
                pgs_item_grid_module.setVisibility(View.INVISIBLE);
                ib_item_grid_module.setVisibility(View.VISIBLE);
                if (data.getModuleAddress() == null || data.getModuleAddress().equals("")) {
                    tv_item_grid_module.setVisibility(View.VISIBLE);
                    ib_item_grid_module.setVisibility(View.VISIBLE);
                } else {
                    tv_item_grid_module.setVisibility(View.VISIBLE);
                    ib_item_grid_module.setVisibility(View.VISIBLE);
                }
                ib_item_grid_module.setSelected(false);
                break;
            case 1:
                //下载中
                tv_item_grid_module.setVisibility(View.INVISIBLE);
                pgs_item_grid_module.setVisibility(View.VISIBLE);
                ib_item_grid_module.setVisibility(View.VISIBLE);
                pgs_item_grid_module.setProgress((int) (data.getProgress() * 100));
                ib_item_grid_module.setSelected(true);
                break;
            case 2:
                //排队中
                tv_item_grid_module.setVisibility(View.INVISIBLE);
                pgs_item_grid_module.setVisibility(View.VISIBLE);
                ib_item_grid_module.setVisibility(View.VISIBLE);
                pgs_item_grid_module.setProgress((int) (data.getProgress() * 100));
                ib_item_grid_module.setSelected(true);
                break;
            case 3:
                //暂停
                ib_item_grid_module.setVisibility(View.VISIBLE);
                if (data.getProgress() > 0) {
                    tv_item_grid_module.setVisibility(View.INVISIBLE);
                    pgs_item_grid_module.setVisibility(View.VISIBLE);
                    pgs_item_grid_module.setProgress((int) (data.getProgress() * 100));
                } else {
                    tv_item_grid_module.setVisibility(View.VISIBLE);
                    pgs_item_grid_module.setVisibility(View.INVISIBLE);
                }
                ib_item_grid_module.setSelected(false);
                break;
            case 5:
                //等待你更新
                ib_item_grid_module.setVisibility(View.VISIBLE);
                ib_item_grid_module.setSelected(false);
                break;
            case 8:
                //可用
                tv_item_grid_module.setVisibility(View.VISIBLE);
                pgs_item_grid_module.setVisibility(View.INVISIBLE);
                ib_item_grid_module.setVisibility(View.INVISIBLE);
                break;
        }
        // Runs for every state, so each call to setProgress ends the disabled period that began
        // with the tap.
        sdv_item_grid_module.setEnabled(true);
    }


    public void getModuleLatestInfo() {
        Log.e("HH", "getModuleLatestInfo " + data.isBinderOnCourse());
        // Course-bound modules query the large-module endpoint and all others the ordinary one.
        // Both handlers treat the response the same way.
        if (data.isBinderOnCourse()) {
            new XymainlistActionDo().setListener(new NetSuccessFailedListener() {
                @Override
                public void onSuccess(AbstractNetRecevier recevier, String reqid, String res) {
                    // The statistics event is recorded before parsing, so it is counted even when
                    // the response lacks a field.
                    setDownloadStatistics();
                    try {
                        JSONObject jo = new JSONObject(res);
                        // ModuleAddress, ModuleVersion and MD5 must all be present. A missing key
                        // throws JSONException, which ends in the retry dialog showing the raw
                        // response.
                        data.setModuleAddress(jo.getString("ModuleAddress"));
                        data.setModuleVersion(jo.getString("ModuleVersion"));
                        data.setMD5(jo.getString("MD5"));
                        XymainlistDownloadManager.getInstance(moduleListView).download(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        sdv_item_grid_module.setEnabled(true);
                        getModuleLatestInfoFailedDialog(res);
                    }
                }

                @Override
                public void onFailed(AbstractNetRecevier recevier, String reqid, String res) {
                    sdv_item_grid_module.setEnabled(true);
                    getModuleLatestInfoFailedDialog(res);
                }
            }).getLargeModuleLatestInfo(data, false);
        } else {
            new XymainlistActionDo().setListener(new NetSuccessFailedListener() {
                @Override
                public void onSuccess(AbstractNetRecevier recevier, String reqid, String res) {
                    setDownloadStatistics();
                    try {
                        JSONObject jo = new JSONObject(res);
                        data.setModuleAddress(jo.getString("ModuleAddress"));
                        data.setModuleVersion(jo.getString("ModuleVersion"));
                        data.setMD5(jo.getString("MD5"));
                        XymainlistDownloadManager.getInstance(moduleListView).download(data);
                    } catch (Exception e) {
                        sdv_item_grid_module.setEnabled(true);
                        getModuleLatestInfoFailedDialog(res);
                    }
                }

                @Override
                public void onFailed(AbstractNetRecevier recevier, String reqid, String res) {
                    sdv_item_grid_module.setEnabled(true);
                    getModuleLatestInfoFailedDialog(res);
                }
            }).getModuleLatestInfo(data, false);
        }
    }

    /**
     * Shows the server message with a retry button that runs the whole info request again; "关闭"
     * only dismisses the dialog. Concatenating with "" turns a null message into the text "null".
     */
    public void getModuleLatestInfoFailedDialog(String msg){
        MaterialDialog.showTwoButtonDialog("提示", msg+"", "重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getModuleLatestInfo();
            }
        }, "关闭", null);
    }

    /**
     * A successful response is taken to mean a newer version exists; a failure re-enables the tile
     * and opens the local copy, so a broken network never blocks a downloaded module.
     */
    public void getModuleUpdateInfo() {
        if (data.isBinderOnCourse()) {
            new XymainlistActionDo().setListener(new NetSuccessFailedListener() {
                @Override
                public void onSuccess(AbstractNetRecevier recevier, String reqid, String res) {
                    getModuleUpdateSuccess(res);
                }

                @Override
                public void onFailed(AbstractNetRecevier recevier, String reqid, String res) {
                    sdv_item_grid_module.setEnabled(true);
                    chooseMoudle();
                }
            }).getLargeModuleUpdateInfo(data, false);
        } else {
            new XymainlistActionDo().setListener(new NetSuccessFailedListener() {
                @Override
                public void onSuccess(AbstractNetRecevier recevier, String reqid, String res) {
                    getModuleUpdateSuccess(res);
                }

                @Override
                public void onFailed(AbstractNetRecevier recevier, String reqid, String res) {
                    sdv_item_grid_module.setEnabled(true);
                    chooseMoudle();
                }
            }).getModuleUpdateInfo(data, false);
        }
    }

    private void getModuleUpdateSuccess(String res) {
        // Clears cached images before the new version arrives, so stale pictures from the old
        // resources are not shown.
        XymainListFileOperate.clearFrescoCache();
        ToastUtil.ToastStringLong(context, "模块资源有更新，正在下载，请稍候");
        try {
            JSONObject jo = new JSONObject(res);
            data.setModuleAddress(jo.getString("ModuleAddress"));
            data.setModuleVersion(jo.getString("ModuleVersion"));
            data.setMD5(jo.getString("MD5"));
            // Resets the state to "not downloaded" with zero progress so the new version downloads
            // from scratch.
            data.setDownloadingState(0);
            data.setProgress(0f);
            // The finished task of the old version would be restarted with its old address.
            data.setDownloadTask(null);
            XymainlistDownloadManager.getInstance(moduleListView).download(data);
        } catch (Exception e) {
            e.printStackTrace();
            sdv_item_grid_module.setEnabled(true);
            // When the update data can't be parsed, the current local version opens instead.
            chooseMoudle();
        }
    }

    private void chooseMoudle() {
        // Hands the module and the list's catalogue JSON to the processor, which decides what to
        // open.
        XymainlistModuleInfoProcessor.moudleCase(data, moduleListView.getCatalogueJson());
    }

    /**
     * A null argument keeps the previously bound module, so calls that follow still use this.data.
     */
    public void setData(XymainlistModuleInfo data) {
        if (data != null) {
            this.data = data;
        }
        if (data != null && !(data.getShowName() == null)) {
            tv_item_grid_module.setTypeface(moduleListView.getNormalTypeface());
            tv_item_grid_module.setTextColor(context.getResources().getColor(R.color.xymainlist_text_color_orange));
            tv_item_grid_module.setText(data.getShowName().trim());
            tv_item_grid_module.setVisibility(View.VISIBLE);
        }

        // An unavailable module loses both listeners and is hidden with INVISIBLE, which keeps its
        // slot in the grid layout.
        if (this.data.isAvaialbeUse() == false) {
            sdv_item_grid_module.setGifClickListener(null);
            ib_item_grid_module.setOnClickListener(null);
            rootShowView.setVisibility(View.INVISIBLE);
        } else {
            rootShowView.setVisibility(View.VISIBLE);
            // The order matters: the stored download state must be loaded before setDisplayContent
            // calls setProgress and before any tap reads it.
            this.specialDisposeDownloadState(); //给模块设置下载状态
            this.setOnClick();
            this.setDisplayContent();
        }

    }

    public XymainlistModuleInfo getData() {
        return this.data;
    }

    private void setDownloadStatistics() {
        // The event name comes from the module; concatenating with "" turns a null name into
        // "null".
        Statistics.onEvent(context, data.getStaticesEvent() + "");
    }
}
