package com.zalrino.english.tempay.support;

import com.cylafen.kinsun.ui.core.web.CylafenCoreWebFragment;

/**
 * Module-level base web fragment with no additions over CylafenCoreWebFragment.
 */
public abstract class TempayBaseWebFragment extends CylafenCoreWebFragment {
}
