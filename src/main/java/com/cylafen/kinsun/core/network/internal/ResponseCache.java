/*
 * Holds one process-wide in-memory cache of response descriptions.
 */
package com.cylafen.kinsun.core.network.internal;

import android.util.LruCache;

/**
 * 网络请求结果的内存缓存
 */
public class ResponseCache {

    private ResponseCache() {
    }

    /**
     * 进程内共享的结果缓存，按缓存 key（请求的 MD5）保存，最多保留最近的 100 条
     */
    public static class ResponseHttpCache {
        private static final int MAX_ENTRIES = 100;

        /**
         * sizeOf is not overridden, so each entry counts as one and a 101st put evicts the least
         * recently used key.
         */
        public static final LruCache<String, ResponseCacheDesc> httpCache = new LruCache<>(MAX_ENTRIES);

        private ResponseHttpCache() {
        }
    }
}
