package com.zalrino.english.youxue.xyfunnydub.ui.process;

import android.app.AlertDialog;
import android.app.Dialog;

import com.ixvolio.syslearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XyFunnydubDubbingFragmentPermissionTest extends DubProcessTestBase {

    @Test
    public void deniedMicrophoneIsExplainedWhenTheUserTapsRecordAgain() {
        XyFunnydubDubProcessActivity process = openDubProcess();
        flow.device.click(R.id.ib_record);
        flow.device.denyPermissions().run(500);
        assertNull(process.getData().getChildren().get(0).getLocalRecordPath()); // nothing recorded

        flow.device.click(R.id.ib_record);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals("应用需要麦克风权限，否则无法正常使用。", shadowOf((AlertDialog) dialog).getMessage().toString());
    }
}
