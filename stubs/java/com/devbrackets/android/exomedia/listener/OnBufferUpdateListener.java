// Stand-in for ExoMedia (com.devbrackets.android.exomedia.listener.OnBufferUpdateListener): callback that
// NativeAudioPlayer calls from android.media.MediaPlayer's matching listener.
package com.devbrackets.android.exomedia.listener;

/**
 * Told that how much of the media (0-100) is buffered.
 */
public interface OnBufferUpdateListener {
    void onBufferingUpdate(int percent);
}
