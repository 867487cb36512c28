/*
 * Supplies the shared Youxue permissions controller with its activation request by returning a new
 * XymainlistActivationDo each time one is asked for.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import com.zalrino.english.youxue.support.YouxuePermissionsController;
import com.zalrino.english.youxue.xymainlist.net.XymainlistActivationDo;

public class XyFunnydubPermissionsController extends YouxuePermissionsController {
    @Override
    protected XymainlistActivationDo getYouxueBaseActionDo() {
        return new XymainlistActivationDo();
    }

}
