/*
 * Lets a routed screen report back: success with or without data, or cancellation.
 */
package com.cylafen.kinsun.ui.core;

import com.cylafen.kinsun.core.CylafenCoreOnArgument;

public interface CylafenCoreRouterResponseDefiner {
    void aRouterResultOk();
    void aRouterResultOk(String targetData);
    void aRouterResultCancel(CylafenCoreOnArgument argument);
}
