package com.cylafen.kinsun.core;

/**
 * A single query for whether the module has finished. The implementer decides what counts as over.
 */
public interface CylafenCoreLifeCycle {

    /**
     * is over mod
     */
    boolean isOver();
}
