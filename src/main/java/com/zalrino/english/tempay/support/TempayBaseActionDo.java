package com.zalrino.english.tempay.support;

import com.cylafen.kinsun.ui.core.CylafenCoreActionDo;

/**
 * Base for this module's action classes; it adds nothing to CylafenCoreActionDo.
 */
public abstract class TempayBaseActionDo extends CylafenCoreActionDo {
}
