package com.zalrino.english.youxue.xymainlist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class XymainlistModuleMissingZipTest extends HomeTestBase {
    @Test
    public void aModuleWhoseZipIsMissingFailsToDownload() {
        modulesTab();
        // The zip is withdrawn only after the tiles are listed, so the tile still appears but its
        // download fails.
        flow.backend.modules().withdrawZip("101", "63");
        XymainlistModuleViewHolder workbook = download(1);
        assertEquals("63", workbook.getData().getModuleID());
        // The download error leaves the tile paused, to be tried again.
        assertEquals(3, workbook.getData().getDownloadingState());
        assertEquals("下载出错，请重试", ShadowToast.getTextOfLatestToast());
    }
}
