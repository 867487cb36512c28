/*
 * Taps the agreement tips on the login screen and checks that the agreement screen loads its page
 * from the app's bundled assets into its web view.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.ui.login;

import android.webkit.WebView;

import com.ixvolio.syslearning.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YouxueappAgreementActivityTest {
    private LoginFlow flow;

    @After
    public void stop() {
        flow.backend.stop();
    }

    @Test
    public void agreementOpensFromTheLoginScreen() {
        flow = new LoginFlow();
        flow.device.click(R.id.tv_tips);

        YouxueappAgreementActivity agreement = flow.device.runUntil(YouxueappAgreementActivity.class, 3000);
        WebView content = agreement.findViewById(R.id.wv_content);
        // Robolectric's WebView shadow records the last URL loaded, which is all the test
        // compares.
        assertEquals("file:///android_asset/yxapp/youxueapp/agreement.html", shadowOf(content).getLastLoadedUrl());
    }
}
