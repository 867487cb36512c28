/*
 * Implements the app's MediaPlayer interface over an ExoMedia AudioPlayer created with its context
 * constructor, and adds encrypted-media sources. Every setDataSource call runs through
 * createTargetMediaSource. A caller-supplied MediaSource is used first; otherwise an encrypted
 * local or http URI with a known key gets an ExtractorMediaSource that reads through
 * MediaEncryDataSourceFactory. Anything else passes null, leaving AudioPlayer to handle the URI
 * itself. The remaining controls forward to audioPlayerImpl, and listener setters wrap app
 * listeners so that callbacks report this wrapper as the player.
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
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.cylafen.zalrino.media.MediaPlayer;

public class ExoMediaPlayer implements MediaPlayer {
    private static final String TAG = "ExoMediaPlayer";

    Context context;
    AudioPlayer audioPlayerImpl;

    public ExoMediaPlayer(Context context) {
        this.context = context.getApplicationContext();
        this.audioPlayerImpl = new AudioPlayer(context);
    }


    @Override
    public void setDataSource(@Nullable Uri uri) {
        // Delegates with a null source so that plain-URI calls still go through the encrypted-URI
        // check.
        setDataSource(uri, null);
    }

    @Override
    public void setDataSource(@Nullable Uri uri, @Nullable MediaSource mediaSource) {
        MediaSource mediaSource2 = createTargetMediaSource(uri, mediaSource);
        this.audioPlayerImpl.setDataSource(uri, mediaSource2);
    }


    /**
     * Returns the MediaSource to play, or null. Example: an encrypted file URI whose key
     * MediaUriUtil finds yields a file-based ExtractorMediaSource. The same URI with no key logs
     * and yields null, and so does an encrypted URI that is neither local nor network.
     */
    private MediaSource createTargetMediaSource(Uri uri, MediaSource mediaSource){

        // An explicit source is used as is, without looking at the URI.
        if (mediaSource != null) {
            return mediaSource;
        }

        MediaSource mediaSource2 = null;

        if(MediaUriUtil.isEncryUri(uri)) {
            String secretKey = MediaUriUtil.getTargetSecretKey(uri);
            if(null == secretKey){
                // Without a key no decrypting source can be built, so mediaSource2 stays null and
                // is returned.
                Log.d(TAG, "MediaSource Can not find the key in memory,"+uri);
            }else{
                if(MediaUriUtil.isLocalFileUri(uri)) {
                    // 本地文件
                    DataSource.Factory dataSourceFactory = new MediaEncryDataSourceFactory(uri, secretKey);
                    // Local files use the short constructor, with no event handler or listener.
                    mediaSource2 = new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), null, null);
                }else if(MediaUriUtil.isNetworkUri(uri)){
                    // http 远程文件
                    DataSource.Factory dataSourceFactory = new MediaEncryDataSourceFactory(uri, secretKey);
                    // For network URIs the longer constructor also sets a minimum retry count of
                    // 0, no custom cache key, and a continue-loading check interval of 1024*1024 =
                    // 1,048,576 bytes.
                    mediaSource2 = new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), 0, null, null, null ,1024*1024);
                }
            }
        }

        return mediaSource2;
    }







    /**
     * The body is empty, so looping requests have no effect on this player; unlike AndMediaPlayer
     * it holds no native player to forward them to.
     */
    @Override
    public void setLooping(boolean looping) {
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
        // play is an alias of start.
        start();
    }

    @Override
    public void pause() {
        audioPlayerImpl.pause();
    }

    @Override
    public void stop() {
        // stop runs stopPlayback on the AudioPlayer.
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
        // Wrapped even when the listener is null; the wrapper then does nothing when fired.
        audioPlayerImpl.setOnPreparedListener(new com.devbrackets.android.exomedia.listener.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (listener != null) {
                    listener.onPrepared(ExoMediaPlayer.this);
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
                    listener.onCompletion(ExoMediaPlayer.this);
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
                    listener.onBufferingUpdate(ExoMediaPlayer.this, percent);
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
                    listener.onSeekComplete(ExoMediaPlayer.this);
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
                    // The Exception is reduced to 0, 0 for what and extra, and only its message is
                    // logged. false goes back to AudioPlayer whatever the app listener returns.
                    listener.onError(ExoMediaPlayer.this, 0, 0);
                }
                Log.e(TAG, "onError :" + e.getMessage());
                return false;
            }
        });
    }
}
