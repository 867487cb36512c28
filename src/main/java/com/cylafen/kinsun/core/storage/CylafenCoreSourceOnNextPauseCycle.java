/*
 * Adds CylafenCorePauseCycle to the life-cycle callback; by default isPause returns false for
 * every result map, so subclasses override only what they need.
 */
package com.cylafen.kinsun.core.storage;

import android.net.Uri;

import com.cylafen.kinsun.core.CylafenCorePauseCycle;

import java.util.Map;

public abstract class CylafenCoreSourceOnNextPauseCycle extends CylafenCoreSourceOnNextLifeCycle implements CylafenCorePauseCycle{

    @Override
    public boolean isPause(Map<String, Uri> map) {
        return false;
    }
}
