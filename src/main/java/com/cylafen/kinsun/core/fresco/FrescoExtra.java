/*
 * Reaches into an already built Fresco ImagePipelineFactory by reflection and swaps its producer
 * factory for a FrescoProducerFactory. It first reads the factory's private config and producer
 * sequence factory. It then builds the replacement from that config, plus caches, decoder and
 * bitmap factory obtained by calling the pipeline factory's private getters. Finally it writes the
 * result into the "mProducerFactory" field of both the sequence factory and the pipeline factory.
 * The steps in initFrescoExtra must run in that order, because building needs the config and
 * injecting needs the built object.
 */
package com.cylafen.kinsun.core.fresco;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.ProducerFactory;
import com.facebook.imagepipeline.core.ProducerSequenceFactory;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.cylafen.kinsun.core.fresco.internal.FrescoProducerFactory;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 通过反射将 ImagePipelineFactory 内部的 ProducerFactory 替换为 FrescoProducerFactory
 */

public class FrescoExtra {
    /**
     * Read from the pipeline factory's "mConfig" field; nearly every constructor argument of the
     * replacement is taken from it, so it must be loaded before createFrescoProducerFactory runs.
     */
    private ImagePipelineConfig mOriginConfig;// 原先的配置信息
    /**
     * Read from "mProducerSequenceFactory"; it is one of the two objects whose "mProducerFactory"
     * field gets overwritten.
     */
    private ProducerSequenceFactory mOriginProducerSequenceFactory;
    /**
     * The replacement factory; null until initFrescoExtra gets past the build step.
     */
    private ProducerFactory mProducerFactory;
    /**
     * The pipeline factory being modified; every field and method lookup here is made on its
     * runtime class.
     */
    ImagePipelineFactory factory;


    public FrescoExtra(ImagePipelineFactory imagePipelineFactory) {
        factory = imagePipelineFactory;
    }

    /**
     * Any reflection failure is printed and swallowed, so the pipeline keeps running with whatever
     * was already injected. If the second write fails, the sequence factory holds the new instance
     * while the pipeline factory still holds its old one.
     */
    public void initFrescoExtra() {
        try {
            implParametersAndMethods();//对工程内容完成读取
            mProducerFactory = createFrescoProducerFactory();//创建完成 FrescoProducerFactory
            injectObjectProducerFactory();//将原先的对象替换成本地化的
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    /**
     * 将原先的对象替换成本地化的
     */
    private void injectObjectProducerFactory() throws NoSuchFieldException, IllegalAccessException {
        // Both fields receive the same instance, so the sequence factory and the pipeline factory
        // hand out producers from one FrescoProducerFactory.
        invokeSetParameters(mOriginProducerSequenceFactory, "mProducerFactory", mProducerFactory);
        invokeSetParameters(factory, "mProducerFactory", mProducerFactory);
    }

    /**
     * 使用原先的配置创建 FrescoProducerFactory
     */
    private FrescoProducerFactory createFrescoProducerFactory()
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // Arguments are passed positionally and must follow the FrescoProducerFactory constructor
        // order. The caches, decoder and bitmap factory come from the pipeline factory's own
        // getters rather than being built here.
        return new FrescoProducerFactory(
                mOriginConfig.getContext(),
                mOriginConfig.getPoolFactory().getSmallByteArrayPool(),
                getImageDecoder(),
                mOriginConfig.getProgressiveJpegConfig(),
                mOriginConfig.isDownsampleEnabled(),
                mOriginConfig.isResizeAndRotateEnabledForNetwork(),
                mOriginConfig.getExperiments().isDecodeCancellationEnabled(),
                mOriginConfig.getExperiments().isSmartResizingEnabled(),
                mOriginConfig.getExecutorSupplier(),
                mOriginConfig.getPoolFactory().getPooledByteBufferFactory(),
                getBitmapMemoryCache(),             //MemoryCache<CacheKey, CloseableImage>
                getEncodedMemoryCache(),            //MemoryCache<CacheKey, PooledByteBuffer>
                getMainBufferedDiskCache(),         //BufferedDiskCache
                getSmallImageBufferedDiskCache(),   //BufferedDiskCache
                factory.getMediaVariationsIndex(),
                mOriginConfig.getCacheKeyFactory(),       //CacheKeyFactory
                getPlatformBitmapFactory(),               //PlatformBitmapFactory
                mOriginConfig.getExperiments().getBitmapPrepareToDrawMinSizeBytes(),
                mOriginConfig.getExperiments().getBitmapPrepareToDrawMaxSizeBytes(),
                mOriginConfig.getExperiments().getBitmapPrepareToDrawForPrefetch()
        );
    }


    /**
     * 通过反射调用 ImagePipelineFactory 内的方法获取
     */
    private PlatformBitmapFactory getPlatformBitmapFactory()
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // Each typed getter below only casts the result of invokeInitMethods; a wrong method name
        // surfaces as NoSuchMethodException from initFrescoExtra.
        return (PlatformBitmapFactory) invokeInitMethods("getPlatformBitmapFactory");
    }

    private com.facebook.imagepipeline.cache.BufferedDiskCache getSmallImageBufferedDiskCache()
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return (com.facebook.imagepipeline.cache.BufferedDiskCache) invokeInitMethods("getSmallImageBufferedDiskCache");
    }

    private com.facebook.imagepipeline.cache.BufferedDiskCache getMainBufferedDiskCache()
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return (com.facebook.imagepipeline.cache.BufferedDiskCache) invokeInitMethods("getMainBufferedDiskCache");
    }

    private com.facebook.imagepipeline.cache.MemoryCache<CacheKey, PooledByteBuffer> getEncodedMemoryCache()
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return (com.facebook.imagepipeline.cache.MemoryCache<CacheKey, PooledByteBuffer>) invokeInitMethods("getEncodedMemoryCache");
    }

    /**
     * 获取原先工程内的 ImageDecoder
     */
    public ImageDecoder getImageDecoder()
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return (ImageDecoder) invokeInitMethods("getImageDecoder");
    }

    /**
     * 获取到原本已经获取的缓存集
     */
    public MemoryCache<CacheKey, CloseableImage> getBitmapMemoryCache()
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return (MemoryCache<CacheKey, CloseableImage>) invokeInitMethods("getBitmapMemoryCache");
    }

    /**
     * getDeclaredMethod only sees methods declared on the exact runtime class, not inherited ones.
     * setAccessible opens private members before the no-argument call on the factory.
     */
    private Object invokeInitMethods(String methodName)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method mMethod = factory.getClass().getDeclaredMethod(methodName);
        mMethod.setAccessible(true);
        return mMethod.invoke(factory);
    }

    /**
     * Both reads must succeed before anything is built; a missing field stops initFrescoExtra
     * before any object is changed.
     */
    private void implParametersAndMethods() throws NoSuchFieldException, IllegalAccessException {
        mOriginConfig = (ImagePipelineConfig) invokeInitParameters("mConfig");
        mOriginProducerSequenceFactory = (ProducerSequenceFactory) invokeInitParameters("mProducerSequenceFactory");//ProducerSequenceFactory
    }

    /**
     * 从已初始化完成的变量中获取内容
     */
    private Object invokeInitParameters(String paramName)
            throws NoSuchFieldException, IllegalAccessException {
        // Same lookup rule as invokeInitMethods, only for fields: declared on the runtime class
        // only, opened, then read from the factory.
        Field mcField = factory.getClass().getDeclaredField(paramName);
        mcField.setAccessible(true);
        return mcField.get(factory);
    }

    /**
     * 注入自定义内容的变量值
     */
    private void invokeSetParameters(Object object, String paramName, Object paramObject)
            throws NoSuchFieldException, IllegalAccessException {
        // Unlike the readers, this takes the target object as a parameter, which lets one helper
        // write into both the sequence factory and the pipeline factory.
        Field mcField = object.getClass().getDeclaredField(paramName);
        mcField.setAccessible(true);
        mcField.set(object, paramObject);
    }
}
