/*
 * Callback that receives the duration reported once a probe player is prepared.
 */
package com.cylafen.zalrino.media.internal;

public interface MediaDurationListener {
    void onDuration(long duration);
}
