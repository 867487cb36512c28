/*
 * Stores response descriptions as JSON files, one file per key, under a directory fixed at
 * construction. All three public operations are synchronized on the instance, and the nested
 * holder hands out a single instance, so reads, writes and deletes in this process never
 * interleave on one file. Read and write failures are printed and swallowed: get answers null and
 * put reports nothing.
 */
package com.cylafen.kinsun.core.network.internal;

import com.google.gson.Gson;
import com.cylafen.kinsun.core.util.CylafenCoreUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 网络请求结果的磁盘缓存：每条结果以 JSON 保存在 files/NetCache/&lt;key&gt; 中。
 * 清除应用缓存时该目录被整体删除。
 */
public class ResponseDiskCache {

    private final File cacheDir;
    private final Gson gson = new Gson();

    private ResponseDiskCache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * 读取缓存
     *
     * @param key 缓存 key
     * @return 缓存内容；不存在或无法读取时为 null
     */
    public synchronized ResponseCacheDesc get(String key) {
        if (key == null) {
            return null;
        }
        File file = new File(cacheDir, key);
        // Covers both a missing file and a directory that carries the key's name.
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The whole file is read into memory before parsing. Corrupt JSON ends in the catch
            // and yields null, the same as a missing entry.
            return gson.fromJson(out.toString("UTF-8"), ResponseCacheDesc.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 写入缓存，已有内容被覆盖
     *
     * @param key  缓存 key
     * @param desc 缓存内容
     */
    public synchronized void put(String key, ResponseCacheDesc desc) {
        if (key == null || desc == null) {
            return;
        }
        // The directory is created on the first write. If creation fails, the write is skipped
        // without notice.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return;
        }
        OutputStream out = null;
        try {
            // FileOutputStream truncates any existing file, which is what overwrites earlier
            // content.
            out = new FileOutputStream(new File(cacheDir, key));
            out.write(gson.toJson(desc).getBytes("UTF-8"));
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 删除缓存
     *
     * @param key 缓存 key
     */
    public synchronized void remove(String key) {
        if (key == null) {
            return;
        }
        File file = new File(cacheDir, key);
        if (file.exists()) {
            file.delete();
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 进程内共享的磁盘缓存
     */
    public static class ResponseHttpCache {
        private static ResponseDiskCache diskCache;

        private ResponseHttpCache() {
        }

        /**
         * 第一次调用时在应用 files 目录下建立缓存，需先调用 CylafenCoreUtils.init
         */
        public static synchronized ResponseDiskCache getDiskCache() {
            // Created lazily under the holder's class lock, so concurrent first calls share one
            // instance and one directory.
            if (diskCache == null) {
                diskCache = new ResponseDiskCache(new File(CylafenCoreUtils.getContext().getFilesDir(), "NetCache"));
            }
            return diskCache;
        }
    }
}
