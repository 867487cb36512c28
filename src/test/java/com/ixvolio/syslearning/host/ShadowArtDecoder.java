package com.ixvolio.syslearning.host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;

/**
 * Fresco's decoder for Android 5 and later decodes into a bitmap of its pool (BitmapFactory's
 * inBitmap) and refuses any other; Robolectric's legacy graphics, which the tests use, decode into
 * a new bitmap. This host shadow decodes through BitmapFactory into a new bitmap in either graphics
 * mode. Named in robolectric.properties.
 */
@Implements(className = "com.facebook.imagepipeline.platform.ArtDecoder", isInAndroidSdk = false)
public class ShadowArtDecoder {
    @Implementation
    protected CloseableReference<Bitmap> decodeStaticImageFromStream(InputStream in, BitmapFactory.Options options, Rect region) {
        options.inBitmap = null;
        return CloseableReference.of(BitmapFactory.decodeStream(in, null, options), SimpleBitmapReleaser.getInstance());
    }
}
