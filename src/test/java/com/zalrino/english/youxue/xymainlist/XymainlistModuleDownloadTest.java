/*
 * Downloads the first module tile behind the gate and checks the finish toast, the finish sound,
 * the installed state and the unzipped files. It then taps the installed tile, which must open the
 * offline listening screen.
 */
package com.zalrino.english.youxue.xymainlist;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.Speaker;
import com.zalrino.english.youxue.xylisten.ui.local.XylistenLocalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XymainlistModuleDownloadTest extends HomeTestBase {
    @Test
    public void aTileDownloadsAndUnzipsItsModuleThenOpensIt() {
        modulesTab();
        // Waits for up to 20 s until the tile reaches state 8 or state 3.
        XymainlistModuleViewHolder listening = download(0);
        assertEquals("66", listening.getData().getModuleID());
        assertEquals("安装成功", ShadowToast.getTextOfLatestToast());
        // Exactly one sound is heard, the one that marks a finished download.
        assertEquals(1, Speaker.heard().size()); // the finished download's sound
        // State 8 is installed; an error would leave the tile at state 3.
        assertEquals(8, listening.getData().getDownloadingState());
        assertTrue(new File(listening.getData().getUnzipFileName(), "config.json").isFile());
        assertTrue(new File(listening.getData().getUnzipFileName(), "mp3/u1.wav").isFile());

        // An installed tile opens its module: the offline listening screen.
        listening.itemView.findViewById(R.id.sdv_item_grid_module).performClick();
        // Fails if the offline listening screen does not open within 3000 ms.
        flow.device.runUntil(XylistenLocalActivity.class, 3000);
    }
}
