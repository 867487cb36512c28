package com.cylafen.zalrino.media;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * 音频相关操作的接口
 */
public interface MediaPlayer {
    /**
     * Stops playback.
     */
    void stop();
    /**
     * Starts or resumes playback.
     */
    void play();
    /**
     * Stable instances stay in static fields of MediaVoice even after release, so releasing one
     * affects every later caller that receives it.
     */
    void release();
    /**
     * MediaVoice.resetUri calls this before setDataSource so that a reused player can take a new
     * source.
     */
    void reset();
    /**
     * One-argument form. The overload below also accepts an Exo MediaSource.
     */
    void setDataSource(@Nullable Uri mMediaUri);
    void start();
    void pause();
    /**
     * null is accepted for every listener setter.
     */
    void setOnCompletionListener(@Nullable MediaPlayer.OnCompletionListener listener);
    void setOnErrorListener(@Nullable MediaPlayer.OnErrorListener listener);
    void setAudioStreamType(int streamtype);
    void setLooping(boolean looping);
    /**
     * Each channel volume is in the range 0.0 to 1.0.
     */
    void setVolume(@FloatRange(from = 0.0D, to = 1.0D) float leftVolume,
                   @FloatRange(from = 0.0D, to = 1.0D) float rightVolume);
    void setWakeMode(Context mContext, int mode);
    void setOnSeekCompleteListener(@Nullable MediaPlayer.OnSeekCompleteListener listener);
    /**
     * Returns before the player is ready. OnPreparedListener reports readiness. resetUri uses the
     * order reset, setDataSource, prepareAsync.
     */
    void prepareAsync();
    void setOnPreparedListener(@Nullable MediaPlayer.OnPreparedListener listener);
    void setOnBufferingUpdateListener(@Nullable MediaPlayer.OnBufferingUpdateListener listener);
    /**
     * The parameter name marks the position as milliseconds. Completion is reported through
     * OnSeekCompleteListener.
     */
    void seekTo(long seekSizeMillis);
    boolean isPlaying();
    long getCurrentPosition();
    long getDuration();
    /**
     * @param mExoMediaSource the exo source
     * @param mMediaUri the uri of the media
     */
    void setDataSource(@Nullable Uri mMediaUri, @Nullable MediaSource mExoMediaSource);
    boolean setPlaybackSpeed(float playbackSpeed);


    /**
     * Interface definition for a callback to be invoked when the end of a media source
     * has been reached during playback.
     */
    interface OnCompletionListener {
        /**
         * Called to indicate the end of a media source has been reached during playback.
         *
         * @param mp the MediaPlayer that is reporting that the end of the
         *           file has been reached
         */
        void onCompletion(MediaPlayer mp);
    }

    interface OnErrorListener {
        /**
         * Called to indicate an error.
         *
         * @param mp      the MediaPlayer the error pertains to
         * @param what    the type of error that has occurred
         * @param extra   an extra code, specific to the error
         * @return True if the method handled the error, false if it didn't.
         */
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    interface OnSeekCompleteListener {
        /**
         * Called to indicate the completion of a seek operation.
         *
         * @param mp the MediaPlayer that issued the seek operation
         */
        void onSeekComplete(MediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        /**
         * Called to update status in buffering a media stream.
         *
         * @param mp      the MediaPlayer the update pertains to
         * @param percent the percentage (0-100) of the content
         *                that has been buffered or played thus far
         */
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    interface OnPreparedListener {
        /**
         * Called when the media source is ready for playback.
         *
         * @param mp the MediaPlayer that is ready for playback
         */
        void onPrepared(MediaPlayer mp);

    }
}
