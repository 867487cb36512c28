// Stand-in for ExoMedia (com.devbrackets.android.exomedia.listener.OnPreparedListener): callback that
// NativeAudioPlayer calls from android.media.MediaPlayer's matching listener.
package com.devbrackets.android.exomedia.listener;

/**
 * Told that the media is ready to play.
 */
public interface OnPreparedListener {
    void onPrepared();
}
