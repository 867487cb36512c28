/*
 * Streams a multipart/form-data request body as an InputStream: a "text" part, a "mode" part, then
 * a "voice" file part whose bytes come from the wrapped stream, then the closing boundary. The
 * constructor builds the prefix and postfix bytes once. Reads come from the prefix until _pos
 * reaches its length, then from the voice stream until it yields no bytes, then from the postfix.
 * _pos counts bytes handed out and _voiceLen counts voice bytes, and these two counters choose
 * which segment answers.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils.http;

import com.altemex.edu.oraleval.sdk.sep15.utils.LogBuffer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpBody extends InputStream {
    static final String TAG = "HttpBody";
    static final String CRLF = new String(new byte[] { 0x0D, 0x0A });
    private final String _bound;
    private final String _realBound;
    private InputStream _voice;
    private long _voiceLen = 0;
    private final long _prefixLen;
    private final ByteArrayInputStream _beforeVoice;
    private final ByteArrayInputStream _afterVoice;
    private final long _postfixLen;
    private long _pos;
    public HttpBody(final String bound, final String text, final String mode, final InputStream voice) {
        _voice = voice;
        _bound = bound;
        // Every part, including the first, starts with this delimiter. For bound "xyz" it is
        // "\r\n--xyz\r\n", whose leading CRLF also ends the previous part's value.
        _realBound = CRLF + "--" + _bound + CRLF;
        StringBuilder sb = new StringBuilder();
        append(sb, "text", text);
        append(sb, "mode", mode);
        sb.append(_realBound);
        sb.append("Content-Disposition: form-data; name=\"voice\"; filename=\"opus.bin\"");
        sb.append(CRLF);
        sb.append("Content-Type: application/octet-stream");
        sb.append(CRLF);
        sb.append(CRLF); // 多出来的一个CRLF是为后面的语音数据流准备的
        // getBytes uses the platform default charset, so _prefixLen is a byte count and non-ASCII
        // text still lines up with _pos.
        final byte[] postData = sb.toString().getBytes();
        _prefixLen = postData.length;
        _beforeVoice = new ByteArrayInputStream(postData);

        sb = new StringBuilder();
        sb.append(CRLF); // 这个CRLF用于结束前面的语音数据流
        sb.append("--");
        sb.append(_bound);
        sb.append("--");
        sb.append(CRLF);
        // For bound "xyz" the postfix is "\r\n--xyz--\r\n", 11 bytes.
        final byte[] postfix = sb.toString().getBytes();
        _afterVoice = new ByteArrayInputStream(postfix);
        _postfixLen = postfix.length;
        _pos = 0;
    }

    /**
     * The value gets no trailing CRLF, because the next _realBound supplies it.
     */
    private void append(final StringBuilder sb, final String key, final String value) {
        sb.append(_realBound);
        sb.append("Content-Disposition: form-data; name=\"");
        sb.append(key);
        sb.append("\"");
        sb.append(CRLF);
        sb.append(CRLF);
        sb.append(value);
    }

    @Override
    public int available() throws IOException {
        // Reports only the current segment's count, which can be less than the bytes left in the
        // whole body.
        if (_pos < _prefixLen) {
            return _beforeVoice.available();
        } else if (_voice != null) {
            return _voice.available();
        } else if (_pos <= (_prefixLen + _voiceLen + _postfixLen)) {
            return _afterVoice.available();
        }
        return 0;
    }

    @Override
    public int read() throws IOException {
        // Masking with 0xFF makes a 0xFF byte return 255 rather than -1, so only the end of the
        // body returns -1.
        final byte[] ret = new byte[1];
        final int rd = read(ret, 0, 1);
        if (rd == 1) {
            return ret[0] & 0xFF;
        }
        return rd;
    }

    @Override
    public int read(final byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(final byte[] buffer, final int byteOffset, final int byteCount) throws IOException {
        int rd = -1;
        // ByteArrayInputStream returns at most the remaining prefix, so one call never crosses
        // into the voice data and may return fewer bytes than asked.
        if (_pos < _prefixLen) {
            rd = _beforeVoice.read(buffer, byteOffset, byteCount);
            LogBuffer.ONE.i(TAG, "read " + rd + "@" + byteCount + " before voice");
        } else if (_voice != null) {
            rd = _voice.read(buffer, byteOffset, byteCount);
            if (rd > 0) {
                LogBuffer.ONE.i(TAG, "read " + rd + "@" + byteCount + " in voice");
                _voiceLen += rd;
            } else {
                _voice.close();
                _voice = null;
                rd = _afterVoice.read(buffer, byteOffset, byteCount);
                LogBuffer.ONE.i(TAG, "read " + rd + "@" + byteCount + " after voice");
            }
        } else {
            rd = _afterVoice.read(buffer, byteOffset, byteCount);
            LogBuffer.ONE.i(TAG, "read " + rd + "@" + byteCount + " after voice");
        }
        // The -1 at the very end leaves _pos unchanged.
        if (rd > 0) {
            _pos += rd;
        }
        return rd;
    }

    @Override
    public long skip(final long byteCount) throws IOException {
        // Skipping is refused, so every byte must pass through read and be counted in _pos.
        throw new IOException("not supported skip");
    }

    @Override
    public synchronized void mark(final int readLimit) {
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public synchronized void reset() throws IOException {
        throw new IOException("not supported reset");
    }

    @Override
    public void close() throws IOException {
        // Only the voice stream holds a resource; the prefix and postfix are in memory.
        if (_voice != null) {
            _voice.close();
            _voice = null;
        }
    }
}
