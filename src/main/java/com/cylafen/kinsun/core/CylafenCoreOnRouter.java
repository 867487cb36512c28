package com.cylafen.kinsun.core;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Supplies an ARouter Postcard, so the caller can dispatch routing that the implementer built.
 */
public interface CylafenCoreOnRouter {
    /**
     * @return extend routing dispatch
     */
    Postcard onRouter();
}
