/*
 * Abstract base that passes the module name unchanged to the CylafenCoreExtraService constructor.
 */
package com.king.sysclearning.paypkg.support;

import com.cylafen.kinsun.ui.core.service.CylafenCoreExtraService;

public abstract class PaypkgBaseExtraService extends CylafenCoreExtraService {

	public PaypkgBaseExtraService(String moduleName) {
		super(moduleName);
	}
}
