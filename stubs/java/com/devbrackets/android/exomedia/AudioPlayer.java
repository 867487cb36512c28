// Stand-in for ExoMedia (com.devbrackets.android.exomedia.AudioPlayer): the public audio player,
// passing each call on to a NativeAudioPlayer, i.e. to android.media.MediaPlayer.
package com.devbrackets.android.exomedia;

import android.content.Context;
import android.net.Uri;

import com.devbrackets.android.exomedia.core.audio.NativeAudioPlayer;
import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * Plays audio from a uri or an ExoPlayer MediaSource.
 */
public class AudioPlayer {
    protected final NativeAudioPlayer audioPlayerImpl;

    public AudioPlayer(Context context) {
        // This stub always plays through android.media.MediaPlayer, unlike ExoMedia, which uses
        // its ExoPlayer-based player wherever the device supports ExoPlayer.
        this(new NativeAudioPlayer(context));
    }

    public AudioPlayer(NativeAudioPlayer audioPlayerImpl) {
        this.audioPlayerImpl = audioPlayerImpl;
    }

    public void setDataSource(Uri uri) {
        audioPlayerImpl.setDataSource(uri, null);
    }

    public void setDataSource(Uri uri, MediaSource mediaSource) {
        audioPlayerImpl.setDataSource(uri, mediaSource);
    }

    public void prepareAsync() {
        audioPlayerImpl.prepareAsync();
    }

    public void start() {
        audioPlayerImpl.start();
    }

    public void pause() {
        audioPlayerImpl.pause();
    }

    public void stopPlayback() {
        audioPlayerImpl.stopPlayback();
    }

    public void reset() {
        audioPlayerImpl.reset();
    }

    public void release() {
        audioPlayerImpl.release();
    }

    public void seekTo(long milliSeconds) {
        audioPlayerImpl.seekTo(milliSeconds);
    }

    public boolean isPlaying() {
        return audioPlayerImpl.isPlaying();
    }

    public long getDuration() {
        return audioPlayerImpl.getDuration();
    }

    public long getCurrentPosition() {
        return audioPlayerImpl.getCurrentPosition();
    }

    public void setVolume(float leftVolume, float rightVolume) {
        audioPlayerImpl.setVolume(leftVolume, rightVolume);
    }

    public void setAudioStreamType(int streamType) {
        audioPlayerImpl.setAudioStreamType(streamType);
    }

    public void setWakeMode(Context context, int mode) {
        audioPlayerImpl.setWakeMode(context, mode);
    }

    public boolean setPlaybackSpeed(float speed) {
        return audioPlayerImpl.setPlaybackSpeed(speed);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        audioPlayerImpl.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        audioPlayerImpl.setOnCompletionListener(listener);
    }

    public void setOnBufferUpdateListener(OnBufferUpdateListener listener) {
        audioPlayerImpl.setOnBufferUpdateListener(listener);
    }

    public void setOnSeekCompletionListener(OnSeekCompletionListener listener) {
        audioPlayerImpl.setOnSeekCompletionListener(listener);
    }

    public void setOnErrorListener(OnErrorListener listener) {
        audioPlayerImpl.setOnErrorListener(listener);
    }
}
