package com.ixvolio.syslearning.host;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The host's stand-in for android-gif-drawable's native decoder (libpl_droidsonroids_gif.so, which
 * the JVM has not): a GIF opens with the size from its header and shows one frame for 100 ms per
 * loop; the library's own GifDrawable and the app's gif views run on it. Named in
 * robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private int width;
    private int height;

    @Implementation
    protected static void __staticInitializer__() {
        // no native library to load
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        try (InputStream in = afd.createInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            __constructor__(out.toByteArray());
        }
    }

    @Implementation
    protected void __constructor__(byte[] bytes) throws IOException {
        if (bytes.length < 10 || bytes[0] != 'G' || bytes[1] != 'I' || bytes[2] != 'F') {
            throw new IOException("not a GIF");
        }
        width = (bytes[6] & 0xff) | (bytes[7] & 0xff) << 8;
        height = (bytes[8] & 0xff) | (bytes[9] & 0xff) << 8;
    }

    @Implementation
    protected int getWidth() {
        return width;
    }

    @Implementation
    protected int getHeight() {
        return height;
    }

    @Implementation
    protected int getNumberOfFrames() {
        return 1;
    }

    /** Open until the drawable is recycled (the library checks this before each render). */
    @Implementation
    protected boolean isRecycled() {
        return false;
    }

    /** Draws the frame (the bitmap keeps what it has) and answers the time until the next one. */
    @Implementation
    protected long renderFrame(Bitmap frameBuffer) {
        return 100;
    }
}
