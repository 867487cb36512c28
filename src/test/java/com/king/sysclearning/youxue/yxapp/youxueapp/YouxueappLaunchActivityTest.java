/*
 * Covers two ways the start can stop before login, each on a fresh backend and device. A denied
 * storage permission ends the start with a tip and no screen left. A newer app version published
 * on the server leaves the launch screen under a dialog telling the user to update from the app
 * store.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp;

import android.app.Dialog;

import com.ixvolio.syslearning.backend.BackendServer;
import com.ixvolio.syslearning.host.Device;
import com.ixvolio.syslearning.host.RobolectricHost;
import com.ixvolio.syslearning.host.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YouxueappLaunchActivityTest {
    /**
     * Each test gets its own server, stopped after it so the next test starts clean.
     */
    private final BackendServer backend = RobolectricHost.startBackend();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void deniedStoragePermissionEndsTheStartWithATip() {
        Device device = new Device().launch();
        device.run(300).denyPermissions().run(500);

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("没有请求到"));
        // A null screen means no activity is left in front after the tip.
        assertTrue(device.describe(), device.screen() == null);
    }

    @Test
    public void aNewerAppVersionStopsTheStartAtTheAppStoreNotice() {
        // A version published above the app's own is what triggers the store notice.
        backend.publishAppVersion("YOUR_APP_ID", "9.0.0", "新版本", "http://module.example/files/app.apk",
                "0123456789abcdef0123456789abcdef", false);

        Device device = new Device().launch();
        device.run(300).allowPermissions().run(2000);

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleTexts(notice.getWindow().getDecorView()).contains("存在新版本，请到应用市场下载"));
        assertTrue(device.describe(), device.screen() instanceof YouxueappLaunchActivity);
    }
}
