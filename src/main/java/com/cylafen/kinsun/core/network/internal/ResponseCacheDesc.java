/*
 * Pairs a cached ResponseEntity with the time at which it stops being valid.
 */
package com.cylafen.kinsun.core.network.internal;

/**
 * 缓存
 *
 */

public class ResponseCacheDesc {
    public ResponseEntity loadContent;
    public long expiredTime;
}
