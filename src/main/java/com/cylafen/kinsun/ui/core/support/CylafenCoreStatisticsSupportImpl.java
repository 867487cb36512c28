/*
 * Process-wide forwarder for statistics calls. Each method asks service() for the implementation
 * registered with ARouter under STATISTICS_PATH and passes the call on, or drops the call when
 * nothing is found. A successful lookup is cached in the singleton so later calls skip routing,
 * while a failed lookup is repeated on the next call.
 */
package com.cylafen.kinsun.ui.core.support;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 统计入口：把每次统计调用转给 ARouter 在 "/core/statistics" 注册的 {@link CylafenCoreStatisticsSupport}
 * 服务（由应用提供具体实现）。没有注册该服务时，统计调用什么也不做。
 */
public class CylafenCoreStatisticsSupportImpl implements CylafenCoreStatisticsSupport {

    public static final String STATISTICS_PATH = "/core/statistics";

    /**
     * volatile is required for double-checked locking, so another thread never sees a reference to
     * a partly constructed instance.
     */
    private static volatile CylafenCoreStatisticsSupportImpl instance;

    /**
     * Null until a lookup succeeds; nothing in this class ever clears it afterwards.
     */
    private CylafenCoreStatisticsSupport statisticsService;

    private CylafenCoreStatisticsSupportImpl() {
    }

    public static CylafenCoreStatisticsSupportImpl getInstance() {
        // The second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (instance == null) {
            synchronized (CylafenCoreStatisticsSupportImpl.class) {
                if (instance == null) {
                    instance = new CylafenCoreStatisticsSupportImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 查找路由表中的统计服务；找到后缓存，找不到时下次调用再查
     */
    private CylafenCoreStatisticsSupport service() {
        if (statisticsService == null) {
            // The route lookup runs again on every call until it returns a usable service.
            Object provider = ARouter.getInstance().build(STATISTICS_PATH).navigation();
            // instanceof is also false for null, so both a missing route and an object of another
            // type leave the cache empty.
            if (provider instanceof CylafenCoreStatisticsSupport) {
                statisticsService = (CylafenCoreStatisticsSupport) provider;
            }
        }
        return statisticsService;
    }

    @Override
    public void init(Context context) {
        CylafenCoreStatisticsSupport service = service();
        // Without a registered service, init and every later call are dropped; nothing is queued
        // for a service that registers afterwards.
        if (service != null) {
            service.init(context);
        }
    }

    @Override
    public void onEvent(Context context, String event) {
        CylafenCoreStatisticsSupport service = service();
        if (service != null) {
            service.onEvent(context, event);
        }
    }

    @Override
    public void onResume(Context context) {
        CylafenCoreStatisticsSupport service = service();
        if (service != null) {
            service.onResume(context);
        }
    }

    @Override
    public void onPause(Context context) {
        CylafenCoreStatisticsSupport service = service();
        if (service != null) {
            service.onPause(context);
        }
    }

    @Override
    public void onPageStart(String pageName) {
        CylafenCoreStatisticsSupport service = service();
        if (service != null) {
            service.onPageStart(pageName);
        }
    }

    @Override
    public void onPageEnd(String pageName) {
        CylafenCoreStatisticsSupport service = service();
        if (service != null) {
            service.onPageEnd(pageName);
        }
    }
}
