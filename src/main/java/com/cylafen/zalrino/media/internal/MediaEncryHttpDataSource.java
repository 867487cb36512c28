package com.cylafen.zalrino.media.internal;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Reads encrypted media over http(s) and decrypts it while reading, with the same key scheme as
 * MediaEncryFileDataSource. A read from a later position asks the server for a byte range.
 */
public class MediaEncryHttpDataSource implements DataSource {
    /** Milliseconds. */
    private static final int CONNECT_TIMEOUT = 8000;
    private static final int READ_TIMEOUT = 8000;

    private final byte[] keyBytes;
    private HttpURLConnection connection;
    private InputStream inputStream;
    private Uri uri;
    /** Stream position of the next byte to read. */
    private long position;
    /** Bytes left to read, or C.LENGTH_UNSET when the server gave no length. */
    private long bytesRemaining;

    public MediaEncryHttpDataSource(String secretKey) {
        this.keyBytes = secretKey.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            // e.g. position 100, length 50 asks for "bytes=100-149"; without a length, "bytes=100-".
            String range = "bytes=" + dataSpec.position + "-";
            if (dataSpec.length != C.LENGTH_UNSET) {
                range += (dataSpec.position + dataSpec.length - 1);
            }
            connection.setRequestProperty("Range", range);
        }
        int responseCode = connection.getResponseCode();
        if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL) {
            close();
            throw new IOException("Response code " + responseCode + " for " + dataSpec.uri);
        }
        inputStream = connection.getInputStream();
        // A server that ignores the range sends the whole file, so the bytes before the position
        // are skipped here.
        if (responseCode == HttpURLConnection.HTTP_OK && dataSpec.position != 0) {
            long toSkip = dataSpec.position;
            while (toSkip > 0) {
                long skipped = inputStream.skip(toSkip);
                if (skipped <= 0) {
                    close();
                    throw new IOException("Can not skip to " + dataSpec.position + " in " + dataSpec.uri);
                }
                toSkip -= skipped;
            }
        }
        position = dataSpec.position;
        if (dataSpec.length != C.LENGTH_UNSET) {
            bytesRemaining = dataSpec.length;
        } else {
            long contentLength = getContentLength(connection);
            bytesRemaining = contentLength == C.LENGTH_UNSET ? C.LENGTH_UNSET
                    : responseCode == HttpURLConnection.HTTP_OK ? contentLength - dataSpec.position : contentLength;
        }
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        int toRead = bytesRemaining == C.LENGTH_UNSET ? readLength : (int) Math.min(bytesRemaining, readLength);
        int read = inputStream.read(buffer, offset, toRead);
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        MediaEncryFileDataSource.decrypt(keyBytes, position, buffer, offset, read);
        position += read;
        if (bytesRemaining != C.LENGTH_UNSET) {
            bytesRemaining -= read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        uri = null;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            inputStream = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }

    /**
     * The Content-Length header, or C.LENGTH_UNSET when it is missing or not a number.
     */
    private static long getContentLength(HttpURLConnection connection) {
        String header = connection.getHeaderField("Content-Length");
        if (header == null) {
            return C.LENGTH_UNSET;
        }
        try {
            return Long.parseLong(header.trim());
        } catch (NumberFormatException e) {
            return C.LENGTH_UNSET;
        }
    }
}
