// Stand-in for ExoMedia (com.devbrackets.android.exomedia.listener.OnSeekCompletionListener): callback that
// NativeAudioPlayer calls from android.media.MediaPlayer's matching listener.
package com.devbrackets.android.exomedia.listener;

/**
 * Told that a seek has finished.
 */
public interface OnSeekCompletionListener {
    void onSeekComplete();
}
