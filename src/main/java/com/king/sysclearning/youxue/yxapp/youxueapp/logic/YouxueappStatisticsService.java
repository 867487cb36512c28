/*
 * Is registered with ARouter at "/core/statistics" as the statistics support, but every callback
 * body is empty. Page, lifecycle and event calls routed here therefore record nothing.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.logic;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cylafen.kinsun.ui.core.support.CylafenCoreStatisticsSupport;

/**
 * 友学-统计服务
 */
@Route(name = "Statistics服务", path = "/core/statistics")
public class YouxueappStatisticsService implements CylafenCoreStatisticsSupport {

    /**
     * Does nothing, so no setup is needed before the other callbacks.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void onResume(Context context) {

    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public void onPageStart(String pageName) {

    }

    @Override
    public void onPageEnd(String pageName) {

    }

    @Override
    public void onEvent(Context context, String value) {

    }
}
