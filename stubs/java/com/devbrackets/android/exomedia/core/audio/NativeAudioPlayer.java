// Stand-in for ExoMedia (com.devbrackets.android.exomedia.core.audio.NativeAudioPlayer): the
// audio player that hands every call on to one android.media.MediaPlayer and turns its
// listeners into ExoMedia's listener interfaces. An ExoPlayer MediaSource is played by giving
// MediaPlayer the source's MediaDataSource.
package com.devbrackets.android.exomedia.core.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * Audio playback on android.media.MediaPlayer.
 */
public class NativeAudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener {
    private static final String TAG = "NativeAudioPlayer";

    protected final Context context;
    protected final MediaPlayer mediaPlayer;

    /**
     * Duration and position are only asked of MediaPlayer once it is prepared; before that they
     * are 0.
     */
    private boolean prepared;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferUpdateListener onBufferUpdateListener;
    private OnSeekCompletionListener onSeekCompletionListener;
    private OnErrorListener onErrorListener;

    public NativeAudioPlayer(Context context) {
        this.context = context;
        this.mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    /**
     * A non-null mediaSource is played through its MediaDataSource; otherwise the uri is given to
     * MediaPlayer. A failure is logged, and the following prepareAsync then fails as well.
     */
    public void setDataSource(Uri uri, MediaSource mediaSource) {
        prepared = false;
        try {
            if (mediaSource != null) {
                mediaPlayer.setDataSource(mediaSource.toMediaDataSource());
            } else {
                mediaPlayer.setDataSource(context, uri);
            }
        } catch (Exception e) {
            Log.e(TAG, "MediaPlayer: error setting data source " + uri, e);
        }
    }

    public void prepareAsync() {
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.e(TAG, "MediaPlayer: prepareAsync in a wrong state", e);
        }
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void stopPlayback() {
        prepared = false;
        mediaPlayer.stop();
    }

    public void reset() {
        prepared = false;
        mediaPlayer.reset();
    }

    public void release() {
        prepared = false;
        mediaPlayer.release();
    }

    public void seekTo(long milliSeconds) {
        mediaPlayer.seekTo((int) milliSeconds);
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    public void setAudioStreamType(int streamType) {
        mediaPlayer.setAudioStreamType(streamType);
    }

    public void setWakeMode(Context context, int mode) {
        mediaPlayer.setWakeMode(context, mode);
    }

    /**
     * Needs PlaybackParams (API 23); below that the speed is not changed and false is returned.
     */
    public boolean setPlaybackSpeed(float speed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            return true;
        }
        return false;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferUpdateListener(OnBufferUpdateListener listener) {
        onBufferUpdateListener = listener;
    }

    public void setOnSeekCompletionListener(OnSeekCompletionListener listener) {
        onSeekCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (onBufferUpdateListener != null) {
            onBufferUpdateListener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (onSeekCompletionListener != null) {
            onSeekCompletionListener.onSeekComplete();
        }
    }

    /**
     * MediaPlayer's what/extra codes travel in the exception message. The listener's answer is
     * MediaPlayer's: false lets MediaPlayer go on to report completion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        return onErrorListener != null
                && onErrorListener.onError(new Exception("MediaPlayer error what=" + what + " extra=" + extra));
    }
}
