/*
 * Opens online listening while the network is still up, then takes the network away and presses
 * play. The checks are that the no-network toast appears, nothing sounds, and the play button is
 * not selected.
 */
package com.zalrino.english.youxue.xylisten;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.Speaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XylistenNoNetworkTest extends ListenTestBase {
    @Test
    public void withoutANetworkPlayShowsTheMessage() {
        modulesTab();
        XylistenMainActivity screen = openOnlineListening();

        // The device loses its network.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes connectivity checks report that no network is available.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        flow.device.click(R.id.ib_listen_play);
        flow.device.run(1500);
        // The latest toast must be the message asking the user to check the network settings.
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertFalse(Speaker.sounding());
        assertFalse(screen.findViewById(R.id.ib_listen_play).isSelected());
    }
}
