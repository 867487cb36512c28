/*
 * Installs module 63 at version 1, publishes version 2 on the backend, and taps the installed
 * tile. The test then polls until the tile is installed again with version 2.
 */
package com.zalrino.english.youxue.xymainlist;

import com.ixvolio.syslearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class XymainlistModuleUpdateTest extends HomeTestBase {
    @Test
    public void aNewerVersionOnTheServerReplacesTheInstalledOne() throws Exception {
        modulesTab();
        XymainlistModuleViewHolder workbook = download(1);
        // Reads version.txt from the unzipped folder.
        assertEquals("1", version(workbook));

        // Tapping the installed tile asks for an update; the newer version is downloaded over it.
        flow.backend.modules().publishVersion("101", "63", 2);
        workbook.itemView.findViewById(R.id.sdv_item_grid_module).performClick();
        // Polls every 500 ms for up to 20 s, looking up tile(1) again on each pass rather than
        // reusing the held holder.
        for (int waited = 0; waited < 20000 && !"2".equals(installedVersion(tile(1))); waited += 500) {
            flow.device.run(500);
        }
        workbook = tile(1);
        assertEquals(8, workbook.getData().getDownloadingState());
        assertEquals("2", version(workbook));
    }

    /**
     * Returns null unless the tile is at state 8, and also when reading the file throws, so
     * polling goes on instead of failing.
     */
    private static String installedVersion(XymainlistModuleViewHolder tile) {
        try {
            return tile.getData().getDownloadingState() == 8 ? version(tile) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String version(XymainlistModuleViewHolder tile) throws Exception {
        // Reads the whole file as UTF-8 without trimming, so its content must be exactly "1" or
        // "2".
        return new String(Files.readAllBytes(new File(tile.getData().getUnzipFileName(), "version.txt").toPath()), StandardCharsets.UTF_8);
    }
}
