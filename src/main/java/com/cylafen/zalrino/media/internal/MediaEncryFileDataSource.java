package com.cylafen.zalrino.media.internal;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

/**
 * Reads an encrypted local file and decrypts it while reading. Each byte is XORed with the byte
 * of the secret key (UTF-8) at its file position modulo the key length, so any position can be
 * read directly: with key "ab", the bytes at positions 0, 1, 2 are XORed with 'a', 'b', 'a'.
 */
public class MediaEncryFileDataSource implements DataSource {

    private final byte[] keyBytes;
    private RandomAccessFile file;
    private Uri uri;
    /** File position of the next byte to read. */
    private long position;
    private long bytesRemaining;

    public MediaEncryFileDataSource(String secretKey) {
        this.keyBytes = secretKey.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
        file.seek(dataSpec.position);
        position = dataSpec.position;
        bytesRemaining = dataSpec.length == C.LENGTH_UNSET ? file.length() - dataSpec.position : dataSpec.length;
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        int read = file.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        decrypt(keyBytes, position, buffer, offset, read);
        position += read;
        bytesRemaining -= read;
        return read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        uri = null;
        if (file != null) {
            try {
                file.close();
            } finally {
                file = null;
            }
        }
    }

    /**
     * Decrypts, in place, length bytes of buffer from offset that were read at file position
     * streamPosition.
     */
    static void decrypt(byte[] keyBytes, long streamPosition, byte[] buffer, int offset, int length) {
        for (int i = 0; i < length; i++) {
            buffer[offset + i] ^= keyBytes[(int) ((streamPosition + i) % keyBytes.length)];
        }
    }
}
