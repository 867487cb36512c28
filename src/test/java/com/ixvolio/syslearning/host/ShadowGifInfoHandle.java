package com.ixvolio.syslearning.host;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

/**
 * The host's stand-in for android-gif-drawable's native decoder (libpl_droidsonroids_gif.so, which
 * the JVM has not): a GIF opens with its frames decoded by the JDK's ImageIO, and each render draws
 * the next frame into the library's bitmap, one frame per 100 ms; the library's own GifDrawable and
 * the app's gif views run on it. Named in robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private int width;
    private int height;
    /** Each frame drawn over the ones before it, as ARGB pixels of the whole GIF. */
    private int[][] frames;
    private int current = -1;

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
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
            reader.setInput(in);
            frames = new int[reader.getNumImages(true)][];
            BufferedImage canvas = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            for (int i = 0; i < frames.length; i++) {
                // Each frame is drawn at its place over the ones before it.
                IIOMetadataNode place = (IIOMetadataNode) ((IIOMetadataNode) reader.getImageMetadata(i)
                        .getAsTree("javax_imageio_gif_image_1.0")).getElementsByTagName("ImageDescriptor").item(0);
                canvas.getGraphics().drawImage(reader.read(i), Integer.parseInt(place.getAttribute("imageLeftPosition")),
                        Integer.parseInt(place.getAttribute("imageTopPosition")), null);
                frames[i] = canvas.getRGB(0, 0, width, height, null, 0, width);
            }
        } finally {
            reader.dispose();
        }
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
        return frames.length;
    }

    @Implementation
    protected int getCurrentFrameIndex() {
        return current;
    }

    /** Open until the drawable is recycled (the library checks this before each render). */
    @Implementation
    protected boolean isRecycled() {
        return false;
    }

    /** Draws the next frame into the bitmap and answers the time until the one after it. */
    @Implementation
    protected long renderFrame(Bitmap frameBuffer) {
        seekToFrame((current + 1) % frames.length, frameBuffer);
        return 100;
    }

    @Implementation
    protected void seekToFrame(int index, Bitmap frameBuffer) {
        current = index;
        frameBuffer.setPixels(frames[index], 0, width, 0, 0, width, height);
    }

    @Implementation
    protected void seekToTime(int millis, Bitmap frameBuffer) {
        seekToFrame(millis / 100 % frames.length, frameBuffer);
    }
}
