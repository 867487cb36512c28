package com.cylafen.zalrino.media.internal;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plays encrypted media over http(s), e.g. http://host/a.mp3?secretKey=xxx: the whole body of
 * the uri without its query is downloaded and decrypted, then served from memory.
 */
public class MediaEncryHttpDataSource extends MediaEncryMemoryDataSource {

    /**
     * @param secretKey the uri's secretKey query parameter (encoded form)
     */
    public MediaEncryHttpDataSource(String secretKey) {
        super(secretKey);
    }

    @Override
    byte[] readEncryBytes(Uri uri) throws IOException {
        String url = uri.buildUpon().clearQuery().build().toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            return readFully(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }
}
