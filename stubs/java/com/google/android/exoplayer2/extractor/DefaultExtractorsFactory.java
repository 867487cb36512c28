// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.extractor.DefaultExtractorsFactory).
// Playback is handed on to android.media.MediaPlayer, whose own extractors read the container,
// so this factory only marks "use the default extractors" and holds nothing.
package com.google.android.exoplayer2.extractor;

/**
 * Marker for the platform's default container extractors.
 */
public final class DefaultExtractorsFactory {
}
