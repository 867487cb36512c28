/*
 * Starts app updates in two modes. A forced update opens the update activity from the current
 * screen. A normal update downloads in the background and installs only if an activity is showing
 * when the file finishes. Both modes download through downLoaderApk to a temp file named by the
 * MD5, and both install through installApk after the MD5 matches.
 */
package com.cylafen.kinsun.ui.core.function;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.cylafen.kinsun.core.util.MD5Utils;
import com.cylafen.kinsun.ui.core.CylafenCoreApplication;

import java.io.File;
import java.io.IOException;

public class CylafenCoreUpdateUtil {

    /**
     * 升级接口
     *
     * @param url   下载地址
     * @param md5   MD5校验码
     * @param force 是否强制立即升级
     */
    public static void requestUpdateApk(String url, String md5, boolean force) {
        // With no current activity, a forced update is dropped and nothing starts.
        if (force) {//强制立即升级
            CylafenCoreApplication application = CylafenCoreApplication.getApplication();
            if (application.currentActivity() != null) {
                Intent intent = new Intent(application.currentActivity(), CylafenCoreUpdateActivity.class);
                intent.putExtra(CylafenCoreUpdateConstant.UPDATE_URL, url);
                intent.putExtra(CylafenCoreUpdateConstant.UPDATE_MD5, md5);
                application.currentActivity().startActivity(intent);
            }
            return;
        }
        //通用升级操作
        File targetFile = new File(new CylafenCoreUpdateFragment().iStorage().getTempDir("update/Apk"), md5 + ".apk");
        // Only completed is overridden, so nothing happens on progress or error.
        CylafenCoreUpdateUtil.downLoaderApk(url, md5, targetFile, new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                CylafenCoreApplication application = CylafenCoreApplication.getApplication();
                // If no activity is showing when the download ends, the file is kept but is
                // neither checked nor installed.
                if (application.currentActivity() != null) {
                    boolean md5CheckResult = false;
                    try {
                        md5CheckResult = MD5Utils.checkMd5(md5, MD5Utils.getFileMD5String(new File(task.getTargetFilePath())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (md5CheckResult) {
                        CylafenCoreUpdateUtil.installApk(application.currentActivity(), new File(task.getTargetFilePath()));
                    } else {
                        new File(task.getTargetFilePath()).delete();
                    }
                }
            }
        });
    }

    /**
     * 安装APK
     *
     * @param rootActivity Activity
     * @param file         文件
     */
    public static void installApk(Activity rootActivity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //存放升级包路径的Uri
        Uri updateUri;
        // From Android N, file URIs cannot be shared with other apps, so a FileProvider content
        // URI is used instead. This needs a provider registered under the package name plus
        // ".fileprovider".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android N需要通过ContentProvider传递(FileProvider)
            updateUri = FileProvider.getUriForFile(rootActivity, rootActivity.getPackageName() + ".fileprovider", file);
            // The read permission lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(updateUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        //在新任务中启动安装界面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        rootActivity.startActivity(intent);
        //结束当前Activity
        rootActivity.finish();
    }

    /**
     * 下载Apk文件
     *
     * @param url                    下载地址
     * @param md5                    MD5校验码
     * @param targetFile             文件下载路径
     * @param fileDownloadListener   下载监听事件
     */
    public static void downLoaderApk(String url, String md5, File targetFile, FileDownloadListener fileDownloadListener) {
        // Starts an asynchronous download to the path of targetFile; results arrive only through
        // the given listener.
        FileDownloader.getImpl()
                .create(url)
                .setPath(targetFile.getAbsolutePath())
                .setListener(fileDownloadListener)
                .start();
    }
}
