package com.cylafen.zalrino.media.support;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;

/**
 * Plays asset sounds, local files and network audio on one shared android.media.MediaPlayer.
 * Each play call may take the OnPreparedListener to run instead of the default one, which just
 * starts playback.
 */
public class MediaPlayerUtil {
    private static final String TAG = "MediaPlayerUtil";
    /**
     * Built by the first getInstance() call.
     */
    public static MediaPlayer INSTANCE;

    /**
     * Milliseconds. playFromIntenet compares the time since startTime against this.
     */
    private static final int playTimeOut = 5000;

    /**
     * Shared by all calls: each playFromIntenet call restarts the timeout window.
     */
    private static long startTime = 0L;

    /**
     * Starts playback as soon as the player is prepared.
     */
    private static final MediaPlayer.OnPreparedListener START_ON_PREPARED = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            Log.d(TAG, "preparedfinished");
            mediaPlayer.start();
        }
    };

    /**
     * A player in the error state only accepts reset(), which brings it back to idle. Returning
     * false lets MediaPlayer report completion afterwards.
     */
    private static final MediaPlayer.OnErrorListener RESET_ON_ERROR = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.e(TAG, "onError what=" + what + " extra=" + extra);
            mp.reset();
            return false;
        }
    };

    public MediaPlayerUtil() {
    }

    public static MediaPlayer getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MediaPlayer();
        }
        return INSTANCE;
    }

    /**
     * Plays a file from the app's assets, e.g. "youxue/xymainlist/soundEffect/a.mp3", on the shared
     * player.
     */
    public static void play(Context context, String assetUrl) {
        playAssetSound(context, getInstance(), assetUrl);
    }

    /**
     * Same as play, on a player the caller owns.
     */
    public static void playAssetSound(Context context, MediaPlayer mediaPlayer, String assetUrl) {
        try {
            mediaPlayer.reset();
            AssetFileDescriptor afd = context.getAssets().openFd(assetUrl);
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }
            mediaPlayer.setOnPreparedListener(START_ON_PREPARED);
            mediaPlayer.setOnErrorListener(RESET_ON_ERROR);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "catch");
            e.printStackTrace();
        }
    }

    public static void playFromSdCard(Context context, String SdUrl) {
        playFromSdCard(context, SdUrl, START_ON_PREPARED);
    }

    /**
     * For a missing file nothing plays and preparedListener is never called.
     */
    public static void playFromSdCard(Context context, String SdUrl, MediaPlayer.OnPreparedListener preparedListener) {
        try {
            Log.e(TAG, "soundPath:" + SdUrl);
            File sound = new File(SdUrl);
            if (sound.exists()) {
                MediaPlayer mediaPlayer = getInstance();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(sound.getAbsolutePath());
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.setOnErrorListener(RESET_ON_ERROR);
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            Log.e(TAG, "catch");
            e.printStackTrace();
        }
    }

    /**
     * 播放网络音频文件. Messages sent to handler: what = 2 when the audio is still under 100%
     * buffered and not playing playTimeOut ms after the call, what = 1 on a playback error or
     * exception.
     */
    public static void playFromIntenet(Context context, String url, final Handler handler,
                                       MediaPlayer.OnPreparedListener preparedListener) {
        try {
            startTime = System.currentTimeMillis();
            Log.e(TAG, "url:" + url);
            MediaPlayer mediaPlayer = getInstance();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (percent < 100 && !mp.isPlaying() && (System.currentTimeMillis() - startTime) > playTimeOut) {
                        stop();
                        sendMessage(handler, 2, "播放超时,请检查网络~");
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e(TAG, "onError what=" + what + " extra=" + extra);
                    mp.reset();
                    sendMessage(handler, 1, "播放出错,请检查网络~");
                    return false;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "catch");
            stop();
            sendMessage(handler, 1, "播放器错误~");
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when there is no instance or it is not playing.
     */
    public static void pause() {
        if (INSTANCE != null && INSTANCE.isPlaying()) {
            INSTANCE.pause();
        }
    }

    /**
     * Stops only while playing, but always clears the completion listener.
     */
    public static void stop() {
        if (INSTANCE != null) {
            if (INSTANCE.isPlaying()) {
                INSTANCE.stop();
            }
            INSTANCE.setOnCompletionListener(null);
        }
    }

    private static void sendMessage(Handler handler, int what, String text) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = text;
            handler.sendMessage(msg);
        }
    }
}
