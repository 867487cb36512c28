/*
 * Background thread that checks a downloaded module archive against the server's MD5, makes sure
 * the disk has room, extracts it into a folder chosen from the module's IDs and reports the
 * outcome through MainlistUnZipCallback. The callback is set with setCallback before start(), and
 * every report is skipped when none is set. The zip is deleted after extraction, on an MD5
 * mismatch and on any exception, but kept when space is short. The extracted path is stored on the
 * info object, and routing later forwards it to the module's page.
 */
package com.zalrino.english.youxue.xymainlist.logic;

import android.text.TextUtils;

import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;
import com.cylafen.kinsun.core.util.FileOperate;

import java.io.File;

public class XymainlistUnZip extends Thread {
    private XymainlistModuleInfo data;
    private XymainlistModuleService moduleService;

    public XymainlistUnZip(XymainlistModuleInfo data) {
        this.data = data;
        moduleService = XymainlistModuleService.getInstance();
    }

    /**
     * Optional; when null, outcomes are not reported.
     */
    private MainlistUnZipCallback callback;

    public XymainlistUnZip setCallback(MainlistUnZipCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void run() {
        super.run();
        // Built before the try block so the catch can still delete the archive.
        final File file = new File(data.getZipPath());
        try {
            String serverMD5 = data.getMD5();//服务器md5
            String fileMD5 = XymainListFileOperate.getFileMD5String(file);//计算后的md5

            boolean matchMD5 = XymainListFileOperate.checkMd5(serverMD5, fileMD5);
            if (matchMD5) {

                // Needs three times the archive size free; for example, a 40 MB zip requires 120
                // MB. When too little is free, the zip is kept and only onNoSpace fires.
                final long needMemory = file.length() * 3;//解析后的总大小
                final long residualMemory = XymainListFileOperate.getAvaliableBytes();
                if (needMemory > residualMemory) {
                    //超出剩余内存
                    if (callback != null) callback.onNoSpace();

                } else {
                    final String unrarPath;

                    // Binder-on-course modules go under resourceDir/bookID/moduleID/. Others add
                    // the first title, plus the second title when it is non-empty. For example,
                    // book B, titles 2 and 5 and module 19 give resourceDir/B/2/5/19/.
                    if (data.isBinderOnCourse()) {
                        // The resource directory belongs to the feature service matching the
                        // module's code name, or to this main-list service when none is found.
                        unrarPath = moduleService.getModuleStorageById(data).getResourceDir()
                                + File.separator + data.getBookID() + File.separator + data.getModuleID() + File.separator;
                    }
                    else{
                        if(!TextUtils.isEmpty(data.getSecondTitleID()))
                            unrarPath = moduleService.getModuleStorageById(data).getResourceDir()
                                    + File.separator + data.getBookID() + File.separator
                                    + data.getFirstTitleID() + File.separator + data.getSecondTitleID() + File.separator + data.getModuleID() + File.separator;
                        else
                           unrarPath = moduleService.getModuleStorageById(data).getResourceDir()
                                    + File.separator + data.getBookID() + File.separator
                                    + data.getFirstTitleID() +  File.separator + data.getModuleID() + File.separator;

                    }

                    // Start and progress events are ignored. Only the end event records the path,
                    // removes the zip and reports success.
                    new XymainlistZipArchiver().doUnArchiver(data.getZipPath(), unrarPath,
                            null, "UTF-8", new XymainlistBaseArchiver.IArchiverListener() {
                                @Override
                                public void onStartArchiver() {
                                }

                                @Override
                                public void onProgressArchiver(int current, int total) {
                                }

                                @Override
                                public void onEndArchiver(String archiverPath) {
                                    data.setUnzipFileName(archiverPath);
                                    FileOperate.deleteFileOrDir(file);
                                    if (callback != null) callback.onSuccess();
                                }
                            });
                }
            } else {
                //删除压缩包，回调校验失败
                FileOperate.deleteFileOrDir(file);
                if (callback != null) callback.onMd5MatchFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from hashing, the space check or extraction deletes the archive and
            // reports a fixed error text.
            FileOperate.deleteFileOrDir(file);
            if (callback != null) callback.onError("解压出错");
        }
    }

    /**
     * The four outcomes a run can report: no space, error, MD5 mismatch or success.
     */
    public interface MainlistUnZipCallback {
        void onNoSpace();

        void onError(String msg);

        void onMd5MatchFail();

        void onSuccess();
    }
}
