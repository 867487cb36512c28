/*
 * Static helpers for module resource downloads: MD5 checks and free storage come from the core
 * utilities, while the network type and the Fresco cache clear call Android and Fresco directly.
 */
package com.zalrino.english.youxue.xymainlist.logic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cylafen.kinsun.core.util.FileDataUtils;
import com.cylafen.kinsun.core.util.MD5Utils;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.io.IOException;

/**
 * 模块资源下载、解压用到的文件与网络工具
 */
public class XymainListFileOperate {

    /**
     * The IOException from reading the file reaches the caller unhandled.
     */
    public static String getFileMD5String(File file) throws IOException {
        return MD5Utils.getFileMD5String(file);
    }

    public static boolean checkMd5(String md5, String target) {
        return MD5Utils.checkMd5(md5, target);
    }

    /**
     * 存储上的可用字节数
     */
    public static long getAvaliableBytes() {
        return FileDataUtils.getAvaliableBytes();
    }

    /**
     * 当前网络类型（ConnectivityManager.TYPE_*，1 为 WIFI），无网络时为 -1
     */
    public static int getNetworType(Context context) {
        ConnectivityManager connMana = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the next line maps to
        // -1.
        NetworkInfo info = connMana.getActiveNetworkInfo();
        return info != null ? info.getType() : -1;
    }

    /**
     * 清除 Fresco 的图片缓存，更新后的资源重新加载
     */
    public static void clearFrescoCache() {
        // Clears both Fresco's memory and disk caches, so images load again from their files.
        Fresco.getImagePipeline().clearCaches();
    }
}
