package com.cylafen.zalrino.media.internal;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays an encrypted local file, e.g. file:///sdcard/a.mp3?secretKey=xxx: the file at the uri's
 * path (query left out) is read and decrypted whole, then served from memory.
 */
public class MediaEncryFileDataSource extends MediaEncryMemoryDataSource {

    /**
     * @param secretKey the uri's secretKey query parameter (encoded form)
     */
    public MediaEncryFileDataSource(String secretKey) {
        super(secretKey);
    }

    @Override
    byte[] readEncryBytes(Uri uri) throws IOException {
        return readFully(new FileInputStream(uri.getPath()));
    }
}
