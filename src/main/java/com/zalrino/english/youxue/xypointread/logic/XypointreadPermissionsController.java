/*
 * Supplies the shared permissions controller with a new XymainlistActivationDo on each call, the
 * only behavior this subclass adds.
 */
package com.zalrino.english.youxue.xypointread.logic;

import com.zalrino.english.youxue.support.YouxuePermissionsController;
import com.zalrino.english.youxue.xymainlist.net.XymainlistActivationDo;

public class XypointreadPermissionsController extends YouxuePermissionsController {

    @Override
    protected XymainlistActivationDo getYouxueBaseActionDo() {
        return new XymainlistActivationDo();
    }
}
