/*
 * A single callback for reloading content, which CylafenCoreLoadingDefiner extends.
 */
package com.cylafen.kinsun.ui.core;

public interface CylafenCoreRefreshDefiner {
    public void onRefresh();
}
