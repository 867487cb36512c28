/*
 * Supplies the base permissions controller with a new XymainlistActivationDo each time it asks for
 * one.
 */
package com.zalrino.english.youxue.xyworkbook.logic;

import com.zalrino.english.youxue.support.YouxuePermissionsController;
import com.zalrino.english.youxue.xymainlist.net.XymainlistActivationDo;

public class XyworkbookPermissionsController extends YouxuePermissionsController{
	
	@Override
	protected XymainlistActivationDo getYouxueBaseActionDo() {
		return new XymainlistActivationDo();
	}
}
