package com.zalrino.english.youxue.xypointread;

import android.widget.Gallery;

import com.ixvolio.syslearning.R;
import com.king.sysclearning.paypkg.oldpay.OldpayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XypointreadFreeRangeTest extends ReadTabTestBase {
    @Test
    public void aPageBeyondTheFreeRangeGoesToThePermissionCheck() {
        behindTheGate();
        int refused = flow.backend.activation().refused();

        // A tap beside the sentences shows the thumbnail strip; page 4 lies beyond the free range.
        swipe(0);
        Gallery thumbnails = flow.device.screen().findViewById(R.id.gallery);
        assertTrue(thumbnails.isShown());
        XypointreadPageWidget pages = pages();
        thumbnails.performItemClick(null, 3, 0);
        flow.device.run(2000);

        // No combo: the page stays, and the permission check asks the activation server, which
        // refuses; the purchase screen follows.
        assertEquals(0, pages.getCurrentPosition());
        assertEquals(refused + 1, flow.backend.activation().refused());
        assertTrue(ShadowToast.showedToast("激活服务不可用，无法获取课程授权"));
        assertTrue(flow.device.describe(), flow.device.screen() instanceof OldpayMainActivity);
    }
}
