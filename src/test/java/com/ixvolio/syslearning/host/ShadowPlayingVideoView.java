package com.ixvolio.syslearning.host;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.VideoView;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The host's video player behind android.widget.VideoView (Robolectric's own shadow only records
 * calls, so prepared and completion callbacks never come): as a device's player does, it opens the
 * video (a local file, or an http address downloaded through the JVM's proxy) on a thread of its
 * own, reads its length from the MP4 movie header, then calls the prepared listener on the main
 * thread; a video that cannot be read gets the error listener. Started, it plays in app time
 * (SystemClock) and calls the completion listener at the end. The MediaPlayer handed to the
 * listeners (also VideoView's own player from the source on, as on a device, so its volume can be
 * set) seeks and starts this view. Named in
 * robolectric.properties.
 */
@Implements(VideoView.class)
public class ShadowPlayingVideoView extends ShadowVideoView {
    @RealObject
    private VideoView realView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private MediaPlayer player;
    /** Counts the sources opened, so a late preparation of an earlier source is dropped. */
    private int opened;
    private boolean prepared;
    private boolean playing;
    private boolean startWhenPrepared;
    private int duration = -1;
    /** Position when the current run started (or the position while paused). */
    private int position;
    private long runStartedAt;

    @Implementation
    @Override
    protected void setVideoPath(String path) {
        super.setVideoPath(path);
        open(path);
    }

    @Implementation
    @Override
    protected void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        open(uri.toString());
    }

    @Implementation
    @Override
    protected void start() {
        super.start();
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        if (playing) {
            return;
        }
        if (position >= duration) {
            position = 0; // started again after the end: from the beginning
        }
        playing = true;
        runStartedAt = SystemClock.uptimeMillis();
        main.postDelayed(completion, duration - position);
    }

    @Implementation
    @Override
    protected void pause() {
        super.pause();
        startWhenPrepared = false;
        if (playing) {
            position = current();
            playing = false;
            main.removeCallbacks(completion);
        }
    }

    @Implementation
    @Override
    protected void seekTo(int msec) {
        super.seekTo(msec);
        position = prepared ? Math.max(0, Math.min(msec, duration)) : Math.max(0, msec);
        if (playing) {
            main.removeCallbacks(completion);
            runStartedAt = SystemClock.uptimeMillis();
            main.postDelayed(completion, duration - position);
        }
    }

    @Implementation
    @Override
    protected void stopPlayback() {
        super.stopPlayback();
        opened++;
        main.removeCallbacks(completion);
        prepared = false;
        playing = false;
        startWhenPrepared = false;
        duration = -1;
        position = 0;
    }

    @Implementation
    @Override
    protected boolean isPlaying() {
        return playing;
    }

    @Implementation
    @Override
    protected int getCurrentPosition() {
        return prepared ? current() : 0;
    }

    @Implementation
    @Override
    protected int getDuration() {
        return prepared ? duration : -1;
    }

    private void open(final String source) {
        player(); // VideoView has its player from the source on, as on a device
        main.removeCallbacks(completion);
        prepared = false;
        playing = false;
        duration = -1;
        final int token = ++opened;
        Thread thread = new Thread(() -> {
            int length;
            try {
                length = readLength(source);
            } catch (IOException | RuntimeException e) {
                length = -1;
            }
            final int ms = length;
            main.post(() -> {
                if (token == opened) {
                    prepared(ms);
                }
            });
        }, "video-player");
        thread.setDaemon(true);
        thread.start();
    }

    private void prepared(int length) {
        if (length <= 0) {
            MediaPlayer.OnErrorListener error = getOnErrorListener();
            if (error == null || !error.onError(player(), MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)) {
                complete();
            }
            return;
        }
        duration = length;
        prepared = true;
        position = Math.min(position, duration);
        MediaPlayer.OnPreparedListener listener = getOnPreparedListener();
        if (listener != null) {
            listener.onPrepared(player());
        }
        if (startWhenPrepared) {
            startWhenPrepared = false;
            start();
        }
    }

    private void complete() {
        playing = false;
        position = Math.max(duration, 0);
        MediaPlayer.OnCompletionListener listener = getOnCompletionListener();
        if (listener != null) {
            listener.onCompletion(player());
        }
    }

    private int current() {
        return playing ? (int) Math.min(duration, position + SystemClock.uptimeMillis() - runStartedAt) : position;
    }

    private MediaPlayer player() {
        if (player == null) {
            player = new MediaPlayer() {
                @Override
                public void seekTo(int msec) {
                    realView.seekTo(msec);
                }

                @Override
                public void start() {
                    realView.start();
                }

                @Override
                public void pause() {
                    realView.pause();
                }
            };
            ReflectionHelpers.setField(realView, "mMediaPlayer", player);
        }
        return player;
    }

    /** The length in ms from the MP4 movie header of a local path, file:// or http(s) address. */
    private static int readLength(String source) throws IOException {
        File file;
        File downloaded = null;
        if (source.startsWith("http://") || source.startsWith("https://")) {
            downloaded = File.createTempFile("video", ".mp4");
            try (InputStream in = new URL(source).openStream()) {
                Files.copy(in, downloaded.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            file = downloaded;
        } else {
            file = new File(source.startsWith("file:") ? Uri.parse(source).getPath() : source);
        }
        try (IsoFile iso = new IsoFile(file.getPath())) {
            if (iso.getMovieBox() == null) {
                throw new IOException("not an MP4 video: " + source);
            }
            MovieHeaderBox header = iso.getMovieBox().getMovieHeaderBox();
            return (int) (header.getDuration() * 1000 / header.getTimescale());
        } finally {
            if (downloaded != null) {
                downloaded.delete();
            }
        }
    }
}
