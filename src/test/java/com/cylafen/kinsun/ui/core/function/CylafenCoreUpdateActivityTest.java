package com.cylafen.kinsun.ui.core.function;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.cylafen.zalrino.ui.core.R;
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
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(network);
        Intent intent = new Intent(app, CylafenCoreUpdateActivity.class)
                .putExtra(CylafenCoreUpdateConstant.UPDATE_URL, "http://127.0.0.1:9/app.apk")
                .putExtra(CylafenCoreUpdateConstant.UPDATE_MD5, "0123456789abcdef0123456789abcdef");
        CylafenCoreUpdateActivity activity = Robolectric.buildActivity(CylafenCoreUpdateActivity.class, intent).setup().get();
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

    @Test
    public void noNetworkSaysSoOnTheScreen() {
        CylafenCoreUpdateActivity activity = start(null);

        TextView desc = activity.findViewById(R.id.progress_desc);
        assertEquals("网络连接异常...", desc.getText().toString());
    }
}
