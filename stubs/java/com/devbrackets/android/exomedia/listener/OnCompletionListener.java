// Stand-in for ExoMedia (com.devbrackets.android.exomedia.listener.OnCompletionListener): callback that
// NativeAudioPlayer calls from android.media.MediaPlayer's matching listener.
package com.devbrackets.android.exomedia.listener;

/**
 * Told that playback reached the end of the media.
 */
public interface OnCompletionListener {
    void onCompletion();
}
