package com.cylafen.zalrino.media.internal;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.devbrackets.android.exomedia.core.audio.NativeAudioPlayer;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * NativeAudioPlayer that also plays asset:// and res:// uris (which android.media.MediaPlayer
 * cannot open by uri) and gives out its android MediaPlayer.
 */
public class AndAudioPlayer extends NativeAudioPlayer {
    private static final String TAG = "AndAudioPlayer";

    public AndAudioPlayer(Context context) {
        super(context);
    }

    /**
     * The android MediaPlayer that plays for this player.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Assets and raw resources are opened as file descriptors; everything else, and any uri with
     * a MediaSource, goes to NativeAudioPlayer.
     */
    @Override
    public void setDataSource(Uri uri, MediaSource mediaSource) {
        if (mediaSource == null && (MediaUriUtil.isLocalAssetUri(uri) || MediaUriUtil.isLocalResourceUri(uri))) {
            try {
                AssetFileDescriptor afd = MediaUriUtil.isLocalAssetUri(uri)
                        ? context.getAssets().openFd(getAssetPath(uri))
                        : context.getResources().openRawResourceFd(Integer.parseInt(uri.getLastPathSegment()));
                try {
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                } finally {
                    afd.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "MediaPlayer: error setting data source " + uri, e);
            }
        } else {
            super.setDataSource(uri, mediaSource);
        }
    }

    /**
     * "asset://dir/a.mp3" and "asset:///dir/a.mp3" both give "dir/a.mp3".
     */
    private static String getAssetPath(Uri uri) {
        String path = uri.getSchemeSpecificPart();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }
}
