package com.zalrino.english.youxue.xymainlist;

import android.view.View;

import com.ixvolio.syslearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XymainlistContentKeyGateTest extends HomeTestBase {
    @Test
    public void theRefusedContentKeyKeepsTheHomeOnItsErrorView() {
        XymainlistMainActivity home = chooseBookAndReachHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_error_refresh).getVisibility());
        assertEquals(1, flow.backend.activation().refused());

        // The tab switch is disabled: tapping the modules tab asks for the key again.
        flow.device.click(R.id.other);
        flow.device.run(1500);
        // Each new request adds exactly one refusal: 2 after the tab tap and 3 after the
        // error-view tap.
        assertEquals(2, flow.backend.activation().refused());
        // No fragment is added under that tag, so the tab did not switch.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("XymainlistMainFragment"));

        // Tapping the error view ("加载失败，点击重试") asks again and is refused again.
        flow.device.click(R.id.ll_error_refresh);
        flow.device.run(1500);
        assertEquals(3, flow.backend.activation().refused());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_error_refresh).getVisibility());
        // The app must still be on the same home screen, and on failure the message describes
        // whatever screen is shown instead.
        assertTrue(flow.device.describe(), flow.device.screen() == home);
    }
}
