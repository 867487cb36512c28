/*
 * Abstract service base that only passes the subclass's module name to CylafenCoreExtraService's
 * constructor.
 */
package com.zalrino.english.tempay.support;

import com.cylafen.kinsun.ui.core.service.CylafenCoreExtraService;

public abstract class TempayBaseExtraService extends CylafenCoreExtraService {
    public TempayBaseExtraService(String moduleName) {
        super(moduleName);
    }
}
