/*
 * Subclasses Fresco's ProducerFactory so that the local-file stage is built as a
 * FrescoLocalFileFetchProducer, while every other producer comes from the inherited factory. The
 * constructor passes all twenty arguments unchanged to the super constructor. It also keeps the
 * executor supplier and the pooled buffer factory, the two inputs the replacement producer is
 * built from.
 */
package com.cylafen.kinsun.core.fresco.internal;

import android.content.Context;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.ByteArrayPool;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MediaVariationsIndex;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ProducerFactory;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.producers.LocalFileFetchProducer;

/**
 * Fresco 的 ProducerFactory，本地文件改由 {@link FrescoLocalFileFetchProducer} 读取，
 * 以便解密 Uri 中带 secretKey 参数的加密图片。其余 producer 与 Fresco 默认相同。
 */
public class FrescoProducerFactory extends ProducerFactory {
    /**
     * The same executor supplier given to the super class, held so newLocalFileFetchProducer can
     * take its local-storage read executor from it.
     */
    private final ExecutorSupplier mExecutorSupplier;
    /**
     * The same buffer factory given to the super class, kept only to be handed on to the custom
     * producer.
     */
    private final PooledByteBufferFactory mPooledByteBufferFactory;

    public FrescoProducerFactory(
            Context context,
            ByteArrayPool byteArrayPool,
            ImageDecoder imageDecoder,
            ProgressiveJpegConfig progressiveJpegConfig,
            boolean downsampleEnabled,
            boolean resizeAndRotateEnabledForNetwork,
            boolean decodeCancellationEnabled,
            Supplier<Boolean> experimentalSmartResizingEnabled,
            ExecutorSupplier executorSupplier,
            PooledByteBufferFactory pooledByteBufferFactory,
            MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache,
            MemoryCache<CacheKey, PooledByteBuffer> encodedMemoryCache,
            BufferedDiskCache defaultBufferedDiskCache,
            BufferedDiskCache smallImageBufferedDiskCache,
            MediaVariationsIndex mediaVariationsIndex,
            CacheKeyFactory cacheKeyFactory,
            PlatformBitmapFactory platformBitmapFactory,
            int bitmapPrepareToDrawMinSizeBytes,
            int bitmapPrepareToDrawMaxSizeBytes,
            boolean bitmapPrepareToDrawForPrefetch) {
        // Arguments go through in the declared order. Two BufferedDiskCache, two MemoryCache and
        // two int parameters sit next to each other, so swapping a pair still compiles but feeds
        // the wrong cache or size bound.
        super(context,
                byteArrayPool,
                imageDecoder,
                progressiveJpegConfig,
                downsampleEnabled,
                resizeAndRotateEnabledForNetwork,
                decodeCancellationEnabled,
                experimentalSmartResizingEnabled,
                executorSupplier,
                pooledByteBufferFactory,
                bitmapMemoryCache,
                encodedMemoryCache,
                defaultBufferedDiskCache,
                smallImageBufferedDiskCache,
                mediaVariationsIndex,
                cacheKeyFactory,
                platformBitmapFactory,
                bitmapPrepareToDrawMinSizeBytes,
                bitmapPrepareToDrawMaxSizeBytes,
                bitmapPrepareToDrawForPrefetch);
        mExecutorSupplier = executorSupplier;
        mPooledByteBufferFactory = pooledByteBufferFactory;
    }

    @Override
    public LocalFileFetchProducer newLocalFileFetchProducer() {
        // Each call creates a new producer, which reads on the executor's local-storage read pool
        // rather than on a network or decode pool.
        return new FrescoLocalFileFetchProducer(
                mExecutorSupplier.forLocalStorageRead(),
                mPooledByteBufferFactory);
    }
}
