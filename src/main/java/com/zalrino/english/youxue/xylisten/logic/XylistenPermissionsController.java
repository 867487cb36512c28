/*
 * Extends YouxuePermissionsController only to supply a new XymainlistActivationDo each time
 * getYouxueBaseActionDo is called.
 */
package com.zalrino.english.youxue.xylisten.logic;

import com.zalrino.english.youxue.support.YouxuePermissionsController;
import com.zalrino.english.youxue.xymainlist.net.XymainlistActivationDo;

public class XylistenPermissionsController extends YouxuePermissionsController {

    @Override
    protected XymainlistActivationDo getYouxueBaseActionDo() {
        return new XymainlistActivationDo();
    }
}
