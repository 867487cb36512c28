/*
 * Builds ExoPlayer data sources for encrypted media that read with the given secret key. Each
 * createDataSource call picks a file reader for local URIs and an http reader otherwise, based on
 * the stored URI.
 */
package com.cylafen.zalrino.media.internal;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public class MediaEncryDataSourceFactory implements DataSource.Factory {

    private final String secretKey;
    private final Uri uri;

    public MediaEncryDataSourceFactory(Uri uri, String secretKey) {
        this.secretKey = secretKey;
        this.uri = uri;
    }

    @Override
    public DataSource createDataSource() {
        return MediaUriUtil.isLocalFileUri(uri) ? new MediaEncryFileDataSource(secretKey) : new MediaEncryHttpDataSource(secretKey);
    }
}
