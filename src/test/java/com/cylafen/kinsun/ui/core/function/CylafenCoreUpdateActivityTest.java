package com.cylafen.kinsun.ui.core.function;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.cylafen.zalrino.ui.core.R;
import com.ixvolio.syslearning.backend.BackendServer;
import com.ixvolio.syslearning.host.Device;
import com.ixvolio.syslearning.host.RobolectricHost;
import com.ixvolio.syslearning.host.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CylafenCoreUpdateActivityTest {

    private CylafenCoreUpdateActivity start(NetworkInfo network) {
        // Fills both extras for the tests whose outcome the network type alone decides.
        return start(network, "http://127.0.0.1:9/app.apk", "0123456789abcdef0123456789abcdef");
    }

    private CylafenCoreUpdateActivity start(NetworkInfo network, String url, String md5) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before the activity is built, so its setup already sees this network; null leaves no
        // active network at all.
        shadowOf(cm).setActiveNetworkInfo(network);
        Intent intent = new Intent(app, CylafenCoreUpdateActivity.class)
                .putExtra(CylafenCoreUpdateConstant.UPDATE_URL, url)
                .putExtra(CylafenCoreUpdateConstant.UPDATE_MD5, md5);
        // setup takes the activity through create, start and resume in one call.
        CylafenCoreUpdateActivity activity = Robolectric.buildActivity(CylafenCoreUpdateActivity.class, intent).setup().get();
        // Runs what the activity posted to the main thread during setup, such as the dialog,
        // before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void mobileNetworkAsksBeforeDownloading() {
        start(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Screens.visibleTexts(dialog.getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("提示", "非Wifi网络，是否下载", "下载", "取消")));
    }

    private static NetworkInfo wifi() {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void wifiDownloadWithAnotherMd5IsRefused() {
        BackendServer backend = RobolectricHost.startBackend();
        try {
            // A digest of all f characters differs from book 101's, so the finished download must
            // be rejected.
            CylafenCoreUpdateActivity activity = start(wifi(), backend.books().book("101").zipAddress(), "ffffffffffffffffffffffffffffffff");
            // Advances the app clock in frames while the download thread works in real time, for
            // about three seconds.
            new Device().run(3000);

            TextView desc = activity.findViewById(R.id.progress_desc);
            assertEquals("安装包MD5异常，请退出后重试…", desc.getText().toString());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void wifiDownloadWithTheRightMd5OpensTheInstaller() {
        BackendServer backend = RobolectricHost.startBackend();
        try {
            CylafenCoreUpdateActivity activity = start(wifi(), backend.books().book("101").zipAddress(), backend.books().book("101").md5);
            Device device = new Device().run(3000);

            // The installer is not one of this app's screens, so Device records it in otherApps;
            // the newest entry is the last one started.
            Intent installer = device.otherApps.get(device.otherApps.size() - 1);
            assertEquals("application/vnd.android.package-archive", installer.getType());
            assertEquals("com.ixvolio.syslearning.fileprovider", installer.getData().getAuthority());
            assertTrue(activity.isFinishing());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void noNetworkSaysSoOnTheScreen() {
        // With no active network the activity reports the connection error instead of asking or
        // downloading.
        CylafenCoreUpdateActivity activity = start(null);

        TextView desc = activity.findViewById(R.id.progress_desc);
        assertEquals("网络连接异常...", desc.getText().toString());
    }
}
