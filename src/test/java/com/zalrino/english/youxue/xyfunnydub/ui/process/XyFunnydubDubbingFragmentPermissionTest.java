/*
 * Checks the microphone permission path. A first record tap that is denied records nothing, and a
 * second tap shows an explanation dialog. After OK and granting, recording starts without another
 * tap, showing the recording animation with the video player muted.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.process;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;

import com.ixvolio.syslearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XyFunnydubDubbingFragmentPermissionTest extends DubProcessTestBase {

    @Test
    public void deniedMicrophoneIsExplainedAndAllowedRecordsAtOnce() {
        XyFunnydubDubProcessActivity process = openDubProcess();
        flow.device.click(R.id.ib_record);
        // denyPermissions and allowPermissions return something that offers run, so the waits are
        // chained onto them.
        flow.device.denyPermissions().run(500);
        assertNull(process.getData().getChildren().get(0).getLocalRecordPath()); // nothing recorded

        flow.device.click(R.id.ib_record);
        // With the permission still denied, the second tap must show the explanation, so the
        // latest dialog is expected to be that AlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals("应用需要麦克风权限，否则无法正常使用。", shadowOf((AlertDialog) dialog).getMessage().toString());

        // OK, then "Allow": the line records with no second tap, the video's own voice muted.
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        flow.device.run(300).allowPermissions().run(1500);
        assertEquals(View.VISIBLE, process.findViewById(R.id.egiv_record_gif).getVisibility());
        // The video's MediaPlayer is read from the view's mMediaPlayer field by reflection; a left
        // volume of 0 means the video's own voice is muted while recording.
        MediaPlayer video = ReflectionHelpers.getField(process.findViewById(R.id.surface_vedio), "mMediaPlayer");
        assertEquals(0f, shadowOf(video).getLeftVolume(), 0f);
    }
}
