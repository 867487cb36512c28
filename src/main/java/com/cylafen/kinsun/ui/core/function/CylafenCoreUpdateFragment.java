/*
 * Drives one APK download and install on screen. onViewCreated reads the URL and MD5 arguments,
 * and the active network type decides whether to download at once, ask first on mobile data, or
 * stop. The download listener updates the bar and the text, then checks the file's MD5 and either
 * installs the file or deletes it.
 */
package com.cylafen.kinsun.ui.core.function;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.cylafen.zalrino.ui.core.R;
import com.cylafen.kinsun.core.util.MD5Utils;
import com.cylafen.kinsun.ui.core.CylafenCoreFragment;
import com.cylafen.kinsun.ui.core.dialog.MaterialDialog;

import java.io.File;
import java.io.IOException;

public class CylafenCoreUpdateFragment extends CylafenCoreFragment {

    @Override
    public int getUserLayoutId() {
        return R.layout.core_function_update_fragment;
    }

    @Override
    public String getModuleName() {
        return "ModuleCore";
    }

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }

    /**
     * If progressBar is null, progress() falls back to updating only the text.
     */
    protected ProgressBar progressBar;
    protected TextView progressDesc;
    protected String url;
    protected String md5;

    @Override
    public void onViewCreated(View contentView) {
        //初始状态不需要加载进度
        showContentView();
        try {
            // Without arguments there is no URL, so only an error message is shown and no download
            // starts.
            if (getArguments() == null) {
                progressDesc.setText("参数异常");
                return;
            }
            url = getArguments().getString(CylafenCoreUpdateConstant.UPDATE_URL);
            md5 = getArguments().getString(CylafenCoreUpdateConstant.UPDATE_MD5);
            goToDownloadApk();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void goToDownloadApk() {
        // getNetworType returns ConnectivityManager type codes: 1 is Wi-Fi, 0 is mobile and -1
        // means no active network. Any other type, such as Ethernet, falls through to a direct
        // download.
        int netType = getNetworType();
        //WIFI网络
        if (1 == netType) {
            downLoaderApk();
            return;
        }
        //移动网络需要提示
        if (netType == 0) {
            onNetMobileTip();
            return;
        }
        if (netType == -1) {
            progressDesc.setText("网络连接异常...");
            return;
        }
        downLoaderApk();
    }

    protected void onNetMobileTip() {
        // The download starts only from the download button; the cancel button runs an empty
        // listener, so nothing more happens.
        MaterialDialog.showTwoButtonDialog(rootActivity,
                "提示",
                "非Wifi网络，是否下载",
                "下载",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downLoaderApk();
                    }
                }, "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, true);
    }

    protected void downLoaderApk() {
        // The file is named by its MD5, so the same package always reuses one path; a null md5
        // gives "null.apk".
        File targetFile = new File(iStorage().getTempDir("update/Apk"), md5 + ".apk");
        CylafenCoreUpdateUtil.downLoaderApk(url, md5, targetFile, new FileDownloadSampleListener() {

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (progressBar == null) {
                    progressDesc.setText("安装包下载中，请稍候…");
                }
                if (progressBar != null) {
                    // A totalBytes of -1 means the size is unknown, so the bar switches to
                    // indeterminate.
                    if (totalBytes == -1) {//不确定的进度条
                        progressBar.setIndeterminate(true);
                        progressDesc.setText("安装包下载中，请稍候…");
                    } else {
                        // The percentage is truncated to an int, so 512 of 2048 bytes gives 25.
                        // The secondary bar runs 20 points ahead, capped at 100, so 90 shows 100.
                        int process = (int) (soFarBytes / ((float) totalBytes + 0) * 100);
                        progressBar.setProgress(process);
                        progressDesc.setText("安装包下载中，" + process + "%…");
                        process += 20;
                        if (process >= 100) {
                            process = 100;
                        }
                        progressBar.setSecondaryProgress(process);
                    }
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                progressBar.setProgress(100);
                progressBar.setSecondaryProgress(100);
                boolean md5CheckResult = false;
                // A read failure leaves md5CheckResult false, so an unreadable file is deleted
                // just like a mismatch.
                try {
                    md5CheckResult = MD5Utils.checkMd5(md5, MD5Utils.getFileMD5String(new File(task.getTargetFilePath())));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (md5CheckResult) {
                    // installApk starts the installer and finishes the host activity, which closes
                    // this screen.
                    CylafenCoreUpdateUtil.installApk(rootActivity, new File(task.getTargetFilePath()));
                } else {
                    new File(task.getTargetFilePath()).delete();
                    progressDesc.setText("安装包MD5异常，请退出后重试…");
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // A download failure only changes the text; nothing retries.
                progressDesc.setText("安装包下载异常，请退出后重试…");
            }
        });
    }

    protected int getNetworType() {
        // Without an active network the result stays -1; otherwise it is the NetworkInfo type
        // code, such as 1 for Wi-Fi.
        int result = -1;//NO_NETWORK
        ConnectivityManager connMana = (ConnectivityManager) rootActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMana.getActiveNetworkInfo();
        if (info != null) {
            result = info.getType();
        }
        return result;
    }
}
