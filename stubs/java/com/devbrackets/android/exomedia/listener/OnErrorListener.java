// Stand-in for ExoMedia (com.devbrackets.android.exomedia.listener.OnErrorListener): callback that
// NativeAudioPlayer calls from android.media.MediaPlayer's matching listener.
package com.devbrackets.android.exomedia.listener;

/**
 * Told that playback failed; returns true when the error was handled.
 */
public interface OnErrorListener {
    boolean onError(Exception e);
}
