package com.zalrino.english.tempay.support;

import com.cylafen.kinsun.ui.core.CylafenCoreInterceptor;

/**
 * Module-level base interceptor with no additions over CylafenCoreInterceptor.
 */
public abstract class TempayBaseInterceptor extends CylafenCoreInterceptor {
}
