package com.zalrino.english.tempay.support;

import com.cylafen.kinsun.ui.core.web.CylafenCoreWebActivity;

/**
 * Module-level base web activity with no additions over CylafenCoreWebActivity.
 */
public abstract class TempayBaseWebActivity extends CylafenCoreWebActivity {
}
