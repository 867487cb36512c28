/*
 * Checks publishing a composed dub. The test records, composes and taps publish, then waits for
 * the share dialog. It confirms the backend lists the dub with its uploaded video bytes and cover,
 * and that a share target sends a link with the user and video file ids. Leaving the page must
 * also unregister its dismiss receiver.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.backend.Dubbing;
import com.ixvolio.syslearning.host.Screens;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.ui.process.DubProcessTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XyFunnydubResultActivityTest extends DubProcessTestBase {

    @Test
    public void thePublishedDubIsUploadedListedAndShared() {
        XyFunnydubResultActivity result = recordAllAndCompose();
        XyFunnydubVideoInfo dub = (XyFunnydubVideoInfo) result.getIntent().getSerializableExtra("Bean");
        flow.device.click(R.id.btn_publish);
        // The share dialog marks the end of publishing, so the test polls for it, at most 10 s in
        // 200 ms steps, before reading the backend.
        for (int waited = 0; waited < 10000 && shareTarget("微信") == null; waited += 200) {
            flow.device.run(200);
        }

        // The stand-in holds the uploaded video and cover, and my dubs list the dub with them.
        String me = flow.backend.accounts().userByPhone("13900000001").userId;
        Dubbing.Dub published = null;
        JsonObject row = null;
        // The loop keeps the last row. If myDubs is empty, published stays null and the next
        // assertion fails.
        for (JsonElement e : flow.backend.dubbing().myDubs(me, 0, 10)) {
            row = e.getAsJsonObject();
            published = flow.backend.dubbing().dub(row.get("ID").getAsString());
        }
        assertNotNull("my dubs list no dub", published);
        assertEquals(published.videoFile, row.get("VideoReleaseAddress").getAsString());
        assertEquals(published.coverFile, row.get("VideoImageAddress").getAsString());
        assertEquals(dub.getID(), published.video.get("ID").getAsString());
        // The uploaded object must match the composed file byte for byte.
        assertArrayEquals(bytes(dub.getComposeVideo()), flow.backend.state().objects.object(published.videoFile));
        assertNotNull(flow.backend.state().objects.object(published.coverFile));

        // Publishing opens the share dialog; a target hands the dub's link on.
        View target = shareTarget("微信");
        assertNotNull("no share dialog: " + flow.device.describe(), target);
        target.performClick();
        flow.device.run(500);
        // The last intent handed to other apps is a chooser. The share intent itself is its
        // EXTRA_INTENT, and that intent's EXTRA_TEXT holds the link.
        Intent chooser = flow.device.otherApps.get(flow.device.otherApps.size() - 1);
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The trailing & checks that the video file id is the whole parameter value, not the start
        // of a longer one.
        assertTrue(text, text.contains("/Share.aspx?userID=" + me + "&VideoFileID=" + published.videoFile + "&"));

        // Back leaves the page, and nothing keeps listening for its broadcast.
        flow.device.click(R.id.ib_back);
        flow.device.run(500);
        assertTrue(result.isDestroyed());
        // No receiver may remain for the dismiss action once the page is destroyed.
        assertFalse(shadowOf(result.getApplication()).hasReceiverForIntent(new Intent("com.zalrino.dismiss")));
    }

    /** The target with this name on the share dialog shown, or null. */
    private static View shareTarget(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was shown or the latest one has closed, which keeps the
        // polling loop waiting.
        return dialog == null || !dialog.isShowing() ? null : Screens.find(dialog.getWindow().getDecorView(), text);
    }
}
