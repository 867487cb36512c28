/*
 * Gives each of the four ARouter navigation callbacks an empty body, so an abstract subclass
 * overrides only the routing outcomes the caller handles, such as onLost.
 */
package com.cylafen.kinsun.core.application;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

/**
 * ARouter 跳转回调的空实现，使用者只需重写关心的方法。
 */
public abstract class SimpleNavigationCallback implements NavigationCallback {

    @Override
    public void onFound(Postcard postcard) {

    }

    @Override
    public void onLost(Postcard postcard) {

    }

    @Override
    public void onArrival(Postcard postcard) {

    }

    @Override
    public void onInterrupt(Postcard postcard) {

    }
}
