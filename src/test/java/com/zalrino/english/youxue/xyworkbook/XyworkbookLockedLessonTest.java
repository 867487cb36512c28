package com.zalrino.english.youxue.xyworkbook;

import com.king.sysclearning.paypkg.oldpay.OldpayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XyworkbookLockedLessonTest extends XyworkbookTestBase {
    @Test
    public void aLockedLessonGoesToThePermissionCheck() {
        modulesTab();
        XyworkbookMainActivity list = openWorkbook();
        int refused = flow.backend.activation().refused();

        // Without combo only unit 1 / lesson 1 is free: lesson 2 asks the activation server, which
        // refuses, and the app opens the pay screen.
        tapRow(2);
        flow.device.run(3000);
        assertEquals(refused + 1, flow.backend.activation().refused());
        assertTrue(flow.device.describe(), flow.device.screen() instanceof OldpayMainActivity);
    }
}
