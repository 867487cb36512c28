// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.upstream.DataSource): a readable
// source of bytes opened at a DataSpec, plus the Factory that creates one per read session.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/**
 * Reads the bytes of a media resource.
 */
public interface DataSource {

    /**
     * Creates DataSource instances.
     */
    interface Factory {
        DataSource createDataSource();
    }

    /**
     * Opens the source at dataSpec.position.
     *
     * @return the number of bytes that can be read, or C.LENGTH_UNSET if unknown
     */
    long open(DataSpec dataSpec) throws IOException;

    /**
     * @return the number of bytes read, or C.RESULT_END_OF_INPUT at the end of the data
     */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
