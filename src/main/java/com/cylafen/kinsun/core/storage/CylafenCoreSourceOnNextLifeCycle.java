/*
 * Result callback that also implements CylafenCoreLifeCycle and reports by default that it is
 * never over.
 */
package com.cylafen.kinsun.core.storage;

import com.cylafen.kinsun.core.CylafenCoreLifeCycle;

public abstract class CylafenCoreSourceOnNextLifeCycle implements CylafenCoreSourceOnNext, CylafenCoreLifeCycle{
    @Override
    public boolean isOver(){
        return false;
    }
}
