package com.cylafen.kinsun.core;

import android.net.Uri;

import java.util.Map;

/**
 * user can check dependency is ready
 * and you must handle it in this scope
 * such like do A Dispatcher the dependency B is finished then to do it
 * for example: you need to resource prefetching
 *
 */
public interface CylafenCorePauseCycle {
    /**
     * @param rawResources: has bean native dispatcher to hold index
     * @return whether to pause
     */
    boolean isPause(Map<String, Uri> rawResources);

}
