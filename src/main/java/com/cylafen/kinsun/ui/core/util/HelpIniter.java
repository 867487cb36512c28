/*
 * Configures and starts Fresco for the app: it builds a pipeline config carrying two request
 * listeners, initializes Fresco with that config, hands the resulting pipeline factory to
 * FrescoExtra, and sets Fresco's log level to VERBOSE.
 */
package com.cylafen.kinsun.ui.core.util;

import android.content.Context;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.cylafen.kinsun.core.fresco.FrescoExtra;
import com.cylafen.kinsun.core.fresco.internal.FrescoRequestListener;

import java.util.HashSet;
import java.util.Set;

public class HelpIniter {
    // 初始化Frsco
    public static void initFrsco(Context context) {
        // 代码同时接受log和统计服务的回调
        Set<RequestListener> listeners = new HashSet<>();
        listeners.add(new FrescoRequestListener());
        listeners.add(new RequestLoggingListener());
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context.getApplicationContext())
                .setRequestListeners(listeners)
                .build();
        // Both calls use the application context, so Fresco keeps no reference to the Activity
        // passed in.
        Fresco.initialize(context.getApplicationContext(),config);
        // 初始化Frsco Extra
        FrescoExtra fe = new FrescoExtra(Fresco.getImagePipelineFactory());
        fe.initFrescoExtra();

        // 初始化FLog(Fresco的日志), 日志等级设置为 VERBOSE
        FLog.setMinimumLoggingLevel(FLog.VERBOSE);
    }
}
