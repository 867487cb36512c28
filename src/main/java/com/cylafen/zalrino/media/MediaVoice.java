package com.cylafen.zalrino.media;

import android.content.Context;
import android.net.Uri;

import com.cylafen.zalrino.media.internal.AndMediaPlayer;
import com.cylafen.zalrino.media.internal.ExoMediaPlayer;
import com.cylafen.zalrino.media.internal.MediaPreconditions;
import com.cylafen.zalrino.media.internal.MediaUriUtil;

/**
 * the entrance class for the player
 */
public class MediaVoice {
    /**
     * instance only one AndMediaPlayer
     */
    static AndMediaPlayer andMediaPlayer;
    /**
     * instance only one ExoMediaPlayer
     */
    static ExoMediaPlayer exoMediaPlayer;
    /**
     * if the player is stable
     */
    private boolean isStable = true;
    /**
     * the uri of the media
     */
    private Uri uri;
    /**
     * Context of ApplicationContext
     */
    private Context context;

    /**
     * @param context ApplicationContext
     */
    public MediaVoice(Context context) {
        // The application context is kept because shared static players are built with this
        // context and outlive any single screen.
        this.context = context.getApplicationContext();
    }

    /**
     * @param mContext the context whose ApplicationContext is used
     * @return MediaVoice
     */
    public MediaVoice setContext(Context mContext) {
        // Affects only players created afterwards. Shared instances keep the context they were
        // first built with.
        context = mContext.getApplicationContext();
        return this;
    }

    /**
     * when you set stable is true, the shared player instance is reused; when it is false, a new player is created each time.
     * Encrypted uris ({@link MediaUriUtil#isEncryUri(Uri)}) from local files or network are played by Exo, all others by And.
     *
     * @param stable the player is stable
     * @return MediaVoice
     */
    public MediaVoice setStable(boolean stable) {
        isStable = stable;
        return this;
    }

    /**
     * set Uri for the player
     *
     * @param mUri Uri
     * @return MediaPlayer
     * @see #getPlayMedia()
     */
    public MediaPlayer setUri(Uri mUri) {
        uri = mUri;
        return getPlayMedia();
    }

    /**
     * Reuses the chosen player. reset clears the old source before the new one is set, and
     * preparation is asynchronous, so the player is not ready on return.
     */
    public MediaPlayer resetUri(Uri uri) {
        MediaPlayer mediaPlayer = setUri(uri);
        mediaPlayer.reset();
        mediaPlayer.setDataSource(uri);
        mediaPlayer.prepareAsync();
        return mediaPlayer;
    }

    /**
     * when you have set {@link #setStable(boolean)} ,and then call the method ,this is the real place to get player.
     *
     * @return MediaPlayer
     * @see #setStable(boolean)
     * @see #setUri(Uri)
     */
    public MediaPlayer getPlayMedia() {
        // Schemes are checked in order network, local file, asset, resource. Any other uri throws
        // RuntimeException.
        MediaPlayer mediaPlayer = null;
        MediaPreconditions.checkNotNull(uri, "Uri is null.");
        MediaPreconditions.checkNotNull(context, "context is null.");
        if (MediaUriUtil.isNetworkUri(uri)) {
            mediaPlayer = getNetworkFetchPlayer(uri);
        } else if (MediaUriUtil.isLocalFileUri(uri)) {
            mediaPlayer = getLocalFileFetchPlayer(uri);
        } else if (MediaUriUtil.isLocalAssetUri(uri)) {
            mediaPlayer = getLocalAssetFetchPlayer();
        } else if (MediaUriUtil.isLocalResourceUri(uri)) {
            mediaPlayer = getLocalResourceFetchPlayer();
        } else {
            String uriString = uri.toString();
            // Messages show at most 30 characters. For example, a 50-character uri appears as its
            // first 30 characters followed by "...".
            if (uriString.length() > 30) {
                uriString = uriString.substring(0, 30) + "...";
            }
            throw new RuntimeException("Unsupported uri scheme! Uri is: " + uriString);
        }
        return mediaPlayer;
    }

    /**
     * @param uri uri
     * @return the player for a local file
     */
    private MediaPlayer getLocalFileFetchPlayer(Uri uri) {
        MediaPlayer mediaPlayer;
        if (MediaUriUtil.isEncryUri(uri)) {
            mediaPlayer = getExoMediaPlayerInstance(context, isStable);
        } else {
            mediaPlayer = getAndMediaPlayerInstance(context, isStable);
        }
        return mediaPlayer;
    }

    /**
     * @param uri uri
     * @return the player for a network uri
     */
    private MediaPlayer getNetworkFetchPlayer(Uri uri) {
        MediaPlayer mediaPlayer;
        if (MediaUriUtil.isEncryUri(uri)) {
            mediaPlayer = getExoMediaPlayerInstance(context, isStable);
        } else {
            mediaPlayer = getAndMediaPlayerInstance(context, isStable);
        }
        return mediaPlayer;
    }

    /**
     * @return the player for a local resource in android project
     */
    private MediaPlayer getLocalResourceFetchPlayer() {
        // Resources always go to And; isEncryUri is not consulted here.
        return getAndMediaPlayerInstance(context, isStable);
    }

    /**
     * @return the player for the assets in android project
     */
    private MediaPlayer getLocalAssetFetchPlayer() {
        // Assets always go to And; isEncryUri is not consulted here.
        return getAndMediaPlayerInstance(context, isStable);
    }

    /**
     * @param context  context
     * @param isStable if true, return stable ExoMediaPlayer
     * @return ExoMediaPlayer
     */
    private static MediaPlayer getExoMediaPlayerInstance(Context context, boolean isStable) {
        MediaPlayer mediaPlayer;
        // Stable returns the shared instance. Otherwise every call makes a new player that only
        // the caller holds, so the caller must release it.
        if (isStable) {
            mediaPlayer = getExoMediaPlayer(context);
        } else {
            mediaPlayer = new ExoMediaPlayer(context);
        }
        return mediaPlayer;
    }

    /**
     * @param context  context
     * @param isStable if true, return stable AndMediaPlayer
     * @return AndMediaPlayer
     */
    private static MediaPlayer getAndMediaPlayerInstance(Context context, boolean isStable) {
        MediaPlayer mediaPlayer;
        if (isStable) {
            mediaPlayer = getAndMediaPlayer(context);
        } else {
            mediaPlayer = new AndMediaPlayer(context);
        }
        return mediaPlayer;
    }

    /**
     * @return the stable AndMediaPlayer
     */
    public MediaPlayer instanceAndMediaPlayer() {
        // Ignores uri and isStable and always returns the shared And player.
        return getAndMediaPlayer(context);
    }

    /**
     * @param context context
     * @return the only stable AndMediaPlayer
     */
    private static AndMediaPlayer getAndMediaPlayer(Context context) {
        // Created once with the first caller's context. Later contexts are ignored, and the field
        // is never cleared.
        if (andMediaPlayer == null) {
            andMediaPlayer = new AndMediaPlayer(context);
        }
        return andMediaPlayer;
    }

    /**
     * @param context context
     * @return the only stable ExoMediaPlayer
     */
    private static ExoMediaPlayer getExoMediaPlayer(Context context) {
        if (exoMediaPlayer == null) {
            exoMediaPlayer = new ExoMediaPlayer(context);
        }
        return exoMediaPlayer;
    }

}
