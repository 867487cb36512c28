/*
 * Adapts the app's MediaPlayer interface to ExoMedia's AudioPlayer, which here is built on top of
 * an AndAudioPlayer. Almost every call is passed straight to audioPlayerImpl. Only setLooping goes
 * to the android.media.MediaPlayer taken from that same AndAudioPlayer, so both fields reach one
 * underlying player. Each listener setter wraps the app's listener in the matching ExoMedia
 * listener, and the callback passes this wrapper as the player argument.
 */
package com.cylafen.zalrino.media.internal;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.util.Log;

import com.devbrackets.android.exomedia.AudioPlayer;
import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.cylafen.zalrino.media.MediaPlayer;

/**
 * MediaPlayerWrapper
 */
public class AndMediaPlayer implements MediaPlayer {
    private static final String TAG = "AndMediaPlayer";

    Context context;

    /**
     * Native player obtained from the AndAudioPlayer during construction; only setLooping uses it,
     * and it checks it for null first.
     */
    protected android.media.MediaPlayer mediaPlayer;
    AudioPlayer audioPlayerImpl;

    public AndMediaPlayer(Context context) {
        // Only the application context is kept in the field; the caller's own context is still
        // handed to AndAudioPlayer below.
        this.context = context.getApplicationContext();

        AndAudioPlayer nativeAudioPlayer = new AndAudioPlayer(context);
        // The native player is read out before the AndAudioPlayer is wrapped, so setLooping can
        // reach it without going through AudioPlayer.
        this.mediaPlayer = nativeAudioPlayer.getMediaPlayer();
        this.audioPlayerImpl = new AudioPlayer(nativeAudioPlayer);
    }

    @Override
    public boolean setPlaybackSpeed(float speed) {
        return audioPlayerImpl.setPlaybackSpeed(speed);
    }

    @Override
    public void setAudioStreamType(int streamType) {
        audioPlayerImpl.setAudioStreamType(streamType);
    }



    @Override
    public void setDataSource(@Nullable Uri uri) {
        audioPlayerImpl.setDataSource(uri);
    }

    @Override
    public void setDataSource(@Nullable Uri uri, @Nullable MediaSource mediaSource) {
        audioPlayerImpl.setDataSource(uri, mediaSource);
    }

    @Override
    public void prepareAsync() {
        audioPlayerImpl.prepareAsync();
    }

    @Override
    public void setVolume(@FloatRange(from = 0.0,to = 1.0) float leftVolume, @FloatRange(from = 0.0,to = 1.0) float rightVolume) {
        audioPlayerImpl.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        audioPlayerImpl.setWakeMode(context, mode);
    }

    @Override
    public void setLooping(boolean looping) {
        // Looping is set on the native player directly rather than through audioPlayerImpl; if
        // getMediaPlayer gave null, the request is dropped.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setLooping(looping);
        }
    }

    @Override
    public void reset() {
        audioPlayerImpl.reset();
    }

    @Override
    public void seekTo(long milliSeconds) {
        audioPlayerImpl.seekTo(milliSeconds);
    }


    @Override
    public boolean isPlaying() {
        return audioPlayerImpl.isPlaying();
    }

    @Override
    public void start() {
        audioPlayerImpl.start();
    }

    @Override
    public void play() {
        // play and start are the same operation here.
        start();
    }

    @Override
    public void pause() {
        audioPlayerImpl.pause();
    }

    @Override
    public void stop() {
        // stop goes through stopPlayback, which is also public for callers holding this concrete
        // type.
        stopPlayback();
    }

    public void stopPlayback() {
        audioPlayerImpl.stopPlayback();
    }

    @Override
    public void release() {
        audioPlayerImpl.release();
    }


    @Override
    public long getDuration() {
        return audioPlayerImpl.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return audioPlayerImpl.getCurrentPosition();
    }


    @Override
    public void setOnPreparedListener(@Nullable final MediaPlayer.OnPreparedListener listener) {
        // A null listener is still wrapped, so a callback object is always registered and simply
        // does nothing when fired.
        audioPlayerImpl.setOnPreparedListener(new com.devbrackets.android.exomedia.listener.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (listener != null) {
                    listener.onPrepared(AndMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void setOnCompletionListener(@Nullable final MediaPlayer.OnCompletionListener listener) {
        audioPlayerImpl.setOnCompletionListener(new com.devbrackets.android.exomedia.listener.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (listener != null) {
                    listener.onCompletion(AndMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void setOnBufferingUpdateListener(@Nullable final MediaPlayer.OnBufferingUpdateListener listener) {
        audioPlayerImpl.setOnBufferUpdateListener(new OnBufferUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                if (listener != null) {
                    // The buffered percent is forwarded unchanged, along with this wrapper.
                    listener.onBufferingUpdate(AndMediaPlayer.this, percent);
                }
            }
        });
    }

    @Override
    public void setOnSeekCompleteListener(@Nullable final MediaPlayer.OnSeekCompleteListener listener) {
        audioPlayerImpl.setOnSeekCompletionListener(new OnSeekCompletionListener() {
            @Override
            public void onSeekComplete() {
                if (listener != null) {
                    listener.onSeekComplete(AndMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void setOnErrorListener(@Nullable final MediaPlayer.OnErrorListener listener) {
        audioPlayerImpl.setOnErrorListener(new com.devbrackets.android.exomedia.listener.OnErrorListener() {
            @Override
            public boolean onError(Exception e) {
                if (listener != null) {
                    // The Exception is not passed on: the app listener gets 0 for both what and
                    // extra, and its return value is ignored. The message is logged afterwards and
                    // false goes back to AudioPlayer.
                    listener.onError(AndMediaPlayer.this, 0, 0);
                }
                Log.e(TAG, "onError :" + e.getMessage());
                return false;
            }
        });
    }
}
