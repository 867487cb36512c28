// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.upstream.DataSpec): which uri to open
// and from which byte position, for how many bytes.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

/**
 * A region of data to read.
 */
public final class DataSpec {
    public final Uri uri;
    /** Byte offset of the first byte to read. */
    public final long position;
    /** Number of bytes to read, or C.LENGTH_UNSET for "up to the end". */
    public final long length;

    public DataSpec(Uri uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }
}
