/*
 * Static helpers that play sounds and streams through one shared MediaPlayer kept in INSTANCE,
 * plus a one-off duration probe. The play methods all follow one sequence: reset, set a URI,
 * prepareAsync, then register a prepared listener that starts playback and an error listener.
 * playFromIntenet also watches buffering and reports timeouts and errors to a Handler. INSTANCE is
 * created lazily by getInstance(Context), so the context-free getter, and with it start, pause and
 * stop, acts on nothing until that has run once.
 */
package com.cylafen.zalrino.media.internal;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cylafen.zalrino.media.MediaPlayer;
import com.cylafen.zalrino.media.MediaVoice;

import java.io.File;

public class MediaPlayerUtil {
    private static final String TAG = "MediaPlayerUtil";
    /**
     * Shared player; it is public and non-final, so any code can replace it, and it is null until
     * getInstance(Context) assigns it.
     */
    public static MediaPlayer INSTANCE;

    public MediaPlayerUtil() {
    }

    /**
     * Milliseconds a network stream may go without playing before the buffering listener reports a
     * timeout.
     */
    private static final int playTimeOut = 5000;

    /**
     * Time of the last playFromIntenet call; because it is static, each new call restarts the
     * timeout window for the shared player.
     */
    private static long startTime = 0L;

    public static MediaPlayer getInstance() {
        return INSTANCE;
    }

    public static MediaPlayer getInstance(Context context) {
        if(INSTANCE == null) {
            // Created once from the first context passed in; contexts passed on later calls are
            // ignored.
            INSTANCE = new MediaVoice(context).instanceAndMediaPlayer();
        }
        return INSTANCE;
    }

    public static void play(Context context, String assetUrl) {
        try {
            // Ensures INSTANCE exists, so the context-free getter below returns it.
            getInstance(context);
            getInstance().reset();
            Log.e(TAG, "reset");
            getInstance().setDataSource(Uri.parse("asset://" + assetUrl));
            Log.e(TAG, "setDataSource");
            getInstance().prepareAsync();
            Log.e(TAG, "prepare");
            // Listeners are set after prepareAsync returns; onPrepared starts whichever player
            // reports that it is ready.
            getInstance().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Log.d(TAG, "preparedfinished");
                    mediaPlayer.start();
                }
            });
            getInstance().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e(TAG, "onError");
                    // On error the reporting player is stopped and false is returned.
                    mp.stop();
                    return false;
                }
            });
        } catch (Exception e) {
            // Exceptions from any step are logged and swallowed, so the caller gets no signal.
            Log.e(TAG, "catch");
            e.printStackTrace();
        }
    }

    public static void play(Context context, MediaPlayer mediaPlayer, String assetUrl) {
        try {
            // Uses the caller's player instead of INSTANCE and also asks for looping.
            // AndMediaPlayer forwards looping to its native player, while ExoMediaPlayer's
            // setLooping is empty.
            mediaPlayer.reset();
            Log.e(TAG, "reset");
            mediaPlayer.setDataSource(Uri.parse("asset://" + assetUrl));
            mediaPlayer.setLooping(true);
            Log.e(TAG, "setDataSource");
            mediaPlayer.prepareAsync();
            Log.e(TAG, "prepare");
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Log.d(TAG, "preparedfinished");
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e(TAG, "onError");
                    mp.stop();
                    return false;
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "catch");
            e.printStackTrace();
        }
    }

    public static void playAssetSound(Context context, MediaPlayer mediaPlayer, String assetUrl) {
        try {
            // Same steps as the three-argument play, but without looping.
            mediaPlayer.reset();
            Log.e(TAG, "reset");
            mediaPlayer.setDataSource(Uri.parse("asset://" + assetUrl));
            Log.e(TAG, "setDataSource");
            mediaPlayer.prepareAsync();
            Log.e(TAG, "prepare");
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Log.d(TAG, "preparedfinished");
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e(TAG, "onError");
                    mp.stop();
                    return false;
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "catch");
            e.printStackTrace();
        }
    }

    public static void playFromSdCard(Context context, String SdUrl) {
        try {
            String soundPath = SdUrl;
            Log.e(TAG, "soundPath:" + soundPath);
            File sound = new File(soundPath);
            // A missing file is skipped silently: no reset, no playback and no error.
            if(sound.exists()) {
                getInstance(context);
                Uri MyUri = Uri.fromFile(sound);
                getInstance().reset();
                Log.e(TAG, "reset");
                getInstance().setDataSource(MyUri);
                Log.e(TAG, "setDataSource");
                getInstance().prepareAsync();
                Log.e(TAG, "prepare");
                getInstance().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        Log.d(TAG, "preparedfinished");
                        mediaPlayer.start();
                    }
                });
                getInstance().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Log.e(TAG, "onError");
                        mp.stop();
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "catch");
            e.printStackTrace();
        }
    }


    /**
     * 播放网络音频文件
     */
    public static void playFromIntenet(Context context, String url, Handler handler) {
        try {
            // Starts the timeout window checked in the buffering listener.
            startTime = System.currentTimeMillis();
            String soundPath = url;
            Log.e(TAG, "url:" + soundPath);
            getInstance(context);
            getInstance().reset();
            Log.e(TAG, "reset");
            getInstance().setDataSource(Uri.parse(soundPath));
            Log.e(TAG, "setDataSource");
            getInstance().prepareAsync();
            Log.e(TAG, "prepare");
            getInstance().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Log.d(TAG, "preparedfinished");
                    mediaPlayer.start();
                }
            });
            getInstance().setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    // A timeout needs incomplete buffering, no playback and more than 5000 ms
                    // since the call. For example, an update at 40% arriving 6200 ms after the
                    // call stops playback, while an update at 100% or at 3000 ms does nothing.
                    if (percent < 100 && !mp.isPlaying() && (System.currentTimeMillis() - startTime) > playTimeOut) {
                        // This is the static stop below, so it acts on INSTANCE rather than on mp.
                        stop();
                        Message msg = new Message();
                        // what = 2 goes with the timeout text (playback timed out, check the
                        // network); the error paths use 1.
                        msg.what = 2;
                        msg.obj = "播放超时,请检查网络~";
                        // Without a handler the player is still stopped, but nothing is reported.
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                }
            });
            getInstance().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e(TAG, "onError");
                    stop();
                    Message msg = new Message();
                    // what = 1 goes with the playback-error text; the catch block reuses the same
                    // code.
                    msg.what = 1;
                    msg.obj = "播放出错,请检查网络~";
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "catch");
            // An exception during setup also stops the shared player and reports what = 1 with a
            // generic player-error text.
            stop();
            Message msg = new Message();
            msg.what = 1;
            msg.obj = "播放器错误~";
            if (handler != null) {
                handler.sendMessage(msg);
            }
            e.printStackTrace();
        }
    }

    public static void start() {
        // Starts only when a shared player exists and is not already playing.
        if(null != getInstance() && !getInstance().isPlaying()) {
            getInstance().start();
        }

    }

    public static void pause() {
        if(null != getInstance() && getInstance().isPlaying()) {
            getInstance().pause();
        }

    }

    public static void stop() {
        if(getInstance() != null) {
            // Only a playing player is stopped, but the completion listener below is cleared in
            // either case.
            if(getInstance().isPlaying()) {
                getInstance().stop();
            }

            // Clearing it means a later completion no longer reaches the previous caller's
            // listener.
            getInstance().setOnCompletionListener((MediaPlayer.OnCompletionListener)null);
        }

    }

    public static void getMP3Duration(Context context, String filePath, final MediaDurationListener durationListener) {
        Log.e(TAG, "获取指定音频文件时长" + filePath);
        File sound = new File(filePath);
        if(sound.exists()) {
            try {
                Uri MyUri = Uri.fromFile(sound);
                // The probe builds a separate player rather than using INSTANCE, so probing does
                // not touch the shared player.
                MediaPlayer mp = new MediaVoice(context).setStable(true).resetUri(MyUri);
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        if(durationListener != null) {
                            // The duration is read once preparation ends, and then the probe
                            // player is stopped; for a missing file the listener is never called.
                            durationListener.onDuration(mediaPlayer.getDuration());
                        }
                        mediaPlayer.stop();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
