// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.source.MediaSource). Playback is
// handed on to android.media.MediaPlayer, so a source here is whatever can be given to
// MediaPlayer.setDataSource(MediaDataSource).
package com.google.android.exoplayer2.source;

import android.media.MediaDataSource;

/**
 * Media to play.
 */
public interface MediaSource {
    /**
     * A MediaDataSource that android.media.MediaPlayer reads this media through.
     */
    MediaDataSource toMediaDataSource();
}
