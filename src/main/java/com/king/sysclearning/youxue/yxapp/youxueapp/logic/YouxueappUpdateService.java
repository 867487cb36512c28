/*
 * Checks the server for a newer app version and, when a download is requested, fetches the APK,
 * verifies it and hands it to the system installer. checkAppUpdate either continues to the next
 * page or shows a notice, while goToDownloadApk picks a path by network type and asks once on
 * mobile data before calling downLoaderApk. The download listener owns the progress dialog and
 * progress bar fields, and creates them on the first started and progress callbacks. A completed
 * download whose MD5 matches updateInfo goes through checkInstallPermisson to installApk. A
 * mismatch deletes the file and finishes the activity, and a download error moves on to the next
 * page.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.logic;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.king.sysclearning.youxue.R;
import com.king.sysclearning.youxue.yxapp.youxueapp.YouxueappLaunchActivity;
import com.king.sysclearning.youxue.yxapp.youxueapp.YouxueappLaunchProgressBar;
import com.king.sysclearning.youxue.yxapp.youxueapp.YouxueappLaunchProgressDialog;
import com.king.sysclearning.youxue.yxapp.youxueapp.entity.YouxueappUpdateEntity;
import com.king.sysclearning.youxue.yxapp.youxueapp.net.YouxueappActionDo;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.dialog.MaterialDialog;
import com.cylafen.kinsun.ui.core.dialog.CylafenCoreDialogBuilder;
import com.cylafen.kinsun.ui.core.util.Permission;

import java.io.File;
import java.io.IOException;

/**
 * 应用升级服务
 *
 */
public class YouxueappUpdateService {
    /**
     * Supplies the context for toasts, system services and fragments, and receives every
     * navigation or finish call made here.
     */
    private YouxueappLaunchActivity activity;

    /**
     * Kept in a field so the cancel listener built inside onMobile can dismiss the dialog that
     * showTwoButtonDialog returns.
     */
    CylafenCoreDialogBuilder dialogBuilder;

    /**
     * Created on the first started callback and then reused; the null check there stops a second
     * started callback from adding another fragment.
     */
    private YouxueappLaunchProgressDialog dialog;
    /**
     * Looked up from the dialog's view on the first progress callback, then reused for every later
     * update.
     */
    private YouxueappLaunchProgressBar progressBar;
    private TextView tv_updating_title;

    /**
     * Source of the download URL and the expected MD5; while it is null, downLoaderApk skips the
     * download and moves on to the next page.
     */
    private YouxueappUpdateEntity updateInfo;

    /**
     * Set once the user accepts a download on mobile data, so later goToDownloadApk calls on
     * mobile data skip the confirmation dialog.
     */
    private boolean permissionNotWifi = false;

    public YouxueappUpdateService(YouxueappLaunchActivity activity){
        this.activity = activity;
    }

    /**
     * 跳转到下个页面
     */
    public void goToMainActivity(){
        activity.goToNextActivity();
    }

    /**
     * 这里处理版本判断升级动作
     * 使用回调函数
     * 处理自己的升级事件
     */
    public void checkAppUpdate(){
        new YouxueappActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                // A null, empty or "{}" response means there is no newer version to report, so the
                // launch continues.
                if(msg == null || "".equals(msg) || "{}".equals(msg)){
                    goToMainActivity();
                }else{
                    goToUpdateAction(msg);
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                // A failed version request does not block startup; the app proceeds as if no
                // update existed.
                goToMainActivity();
            }

        }).doGetNewVersions(false);
    }

    /**
     * The response text is not parsed; any other reply only shows a notice pointing to the app
     * market, and nothing here moves on to the next page.
     */
    private void goToUpdateAction(String msg){
        //提示到应用市场下载新版本
        MaterialDialog.showOneButtonDialog("提示",
                "存在新版本，请到应用市场下载", "确定",null);
    }

    public void goToDownloadApk(){
        // Values follow ConnectivityManager network types: 1 is Wi-Fi, 0 is mobile data, and -1
        // means no active network.
        int netType = getNetworType();
        if(1 == netType){
            //Wi-Fi 直接下载
            downLoaderApk();
        }else if(netType == 0){
            // Example: on mobile data the first call gets 0 and shows the confirmation; after the
            // user taps download, permissionNotWifi is true, so a second call downloads directly.
            if(!permissionNotWifi){
                onMobile();
            }else{
                downLoaderApk();
            }
        }else if(netType == -1){
            //无可用网络
            Toast.makeText(activity,"网络异常",Toast.LENGTH_SHORT).show();
        }else{
            //缺省网络下，默认直接下载
            downLoaderApk();
        }
    }

    private void onMobile(){
        dialogBuilder = MaterialDialog.showTwoButtonDialog("提示",
                "当前不是WIFI网络，确定下载？"
                ,"取消"
                , new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        // Cancelling closes the prompt and skips the update, continuing to the
                        // next page.
                        dialogBuilder.dismiss();
                        goToMainActivity();
                    }
                }
                ,"下载"
                , new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        // Remembered before the download starts so a later call from
                        // goToDownloadApk on mobile data does not ask again.
                        permissionNotWifi = true;
                        downLoaderApk();

                    }
                },
                false);
    }

    /**
     * 文件下载开始，这里显示文件下载进度
     *
     */
    private void downLoaderApk() {
        if(updateInfo == null){
            goToMainActivity();
            return;
        }
        String url = updateInfo.getFileAddress();
        // The file is named by the expected MD5 plus ".apk" inside the app directory, and the MD5
        // check on completion reads the same path back.
        File targeFile = new File(YouxueappModuleService.getInstance().moduleService().getAppDir(), updateInfo.getFileMD5() + ".apk");
        FileDownloader.getImpl().create(url)
                .setPath(targeFile.getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        //准备
                    }

                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                        // The fragment is added through a transaction with the tag "dialog" and is
                        // not cancelable, so the user cannot close it while the download runs.
                        if(dialog == null){
                           //显示进度栏
                            FragmentManager fragMaanager = activity.getFragmentManager();
                            FragmentTransaction fragTrans = fragMaanager.beginTransaction();
                            dialog = new YouxueappLaunchProgressDialog();
                            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Youxueapp_CustomDialog);
                            dialog.setCancelable(false);
                            fragTrans.add(dialog, "dialog").commit();
                        }
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        //已连接
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The bar and the title are found in the dialog's view on the first
                        // progress call, and the title text is set at that time.
                        if(progressBar == null){
                            progressBar = dialog.getView().findViewById(R.id.pb_update_res);
                            tv_updating_title = dialog.getView().findViewById(R.id.tv_updating_title);
                            tv_updating_title.setText("安装包下载中，请稍候…");

                        }
                        if(progressBar != null){
                            // A total of -1 marks an unknown size, so the bar turns indeterminate;
                            // otherwise, for example, 512 of 2048 bytes sets max 2048 and progress
                            // 512, a quarter full.
                            if(totalBytes == -1){
                                progressBar.setIndeterminate(true);
                            }else{
                                progressBar.setMax(totalBytes);
                                progressBar.setProgress(soFarBytes);
                            }

                        }
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        //暂时不关注
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                        //重试
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        //下载完成，校验文件
                        boolean resultMd5 = false;
                        // The MD5 of the downloaded file is compared with the one in updateInfo;
                        // an IOException while hashing leaves resultMd5 false, which is handled
                        // like a mismatch.
                        try {
                            resultMd5 = YouxueappModuleUtils.checkMd5(updateInfo.getFileMD5(), YouxueappModuleUtils.getFileMD5String(new File(task.getTargetFilePath())));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if(resultMd5){
                            //可以安装
                            checkInstallPermisson(new File(task.getTargetFilePath()));
                        }else{
                            //不可安装
                            if(dialog!=null){
                                dialog.dismiss();
                                Toast.makeText(activity,"文件校验失败，请重新下载",Toast.LENGTH_SHORT).show();
                            }
                            // The package that failed verification is removed from the MD5-named
                            // path before the activity is finished.
                            new File(task.getTargetFilePath()).delete();
                            activity.finish();
                        }

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        //暂时不关注
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Download errors close the progress dialog, show a toast and continue to
                        // the next page instead of finishing the activity.
                        if(dialog!=null){
                            dialog.dismiss();
                        }
                        Toast.makeText(activity,"下载资源错误，请联系客服或重试",Toast.LENGTH_SHORT).show();
                        goToMainActivity();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        //暂时不关注
                    }
                }).start();

    }

    private int getNetworType() {
        // Stays -1 when getActiveNetworkInfo returns null, meaning there is no active network.
        int result = -1;
        //创建连接管理器
        ConnectivityManager connMana = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        //通过连接管理器获取网络信息
        NetworkInfo info = connMana.getActiveNetworkInfo();
        if (info != null) {
            result = info.getType();
        }
        return result;
    }

    /**
     * 安装指定的apk
     * @param file
     */
    private void installApk(File file) {
        //设置Action
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7.0, file URIs may not be passed to other apps, so the APK is exposed
        // through a FileProvider whose authority is the package name plus ".fileprovider", and the
        // installer is granted read access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", file);
            //设置URI 即要打开的文件 和文件类型
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            //设置URI 即要打开的文件 和文件类型
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
        // Once the package has been handed to the installer, the launch activity is closed.
        activity.finish();
    }

    /**
     * 安装应用，兼容8.0
     * @param file
     */
    private void checkInstallPermisson(File file) {
        // From Android 8.0 the user must allow this app to install packages; without that, the
        // settings screen opens with RC_APPLY_INSTALL_PERM as the request code and nothing is
        // installed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermisson = activity.getPackageManager().canRequestPackageInstalls();
            if(!haveInstallPermisson) {
                Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);//注意这个是8.0新API
                activity.startActivityForResult(intent, Permission.RC_APPLY_INSTALL_PERM);
            }else{
                installApk(file);
            }
        }else{
            installApk(file);
        }
    }
}
