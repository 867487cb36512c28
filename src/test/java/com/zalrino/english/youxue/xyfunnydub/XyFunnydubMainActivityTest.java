/*
 * Checks the video list of the dubbing module for Unit 1. After openDubbing, the pager holds the
 * unit's two videos with their titles. The covers, clips and background audio sit under the
 * module's unzipped folder, and the list is cached in the module's temp directory.
 */
package com.zalrino.english.youxue.xyfunnydub;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixvolio.syslearning.R;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XyFunnydubMainActivityTest extends DubbingTestBase {
    @Test
    public void theUnitsVideosAreListedFromTheServerWithTheirFilesFromTheModule() {
        XyFunnydubMainActivity videos = openDubbing();
        ViewPager pager = videos.findViewById(R.id.vp_videolist);
        TextView title = videos.findViewById(R.id.tv_video_title);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Hello, I'm Mike", title.getText().toString());
        // Paging to the second video must update the shared title view, so the title follows the
        // pager's current item.
        pager.setCurrentItem(1);
        flow.device.run(500);
        assertEquals("Goodbye!", title.getText().toString());

        // The covers, clips and background audio are in the module's folders named by VideoNumber;
        // the list is kept in the code's cache file.
        String root = dubbingTile.getData().getUnzipFileName();
        // The file path doubles as the assertion message, so a failure names which one is missing.
        for (String file : new String[]{"1/cover.jpg", "1/video.mp4", "2/bg.mp3"}) {
            assertTrue(file, new File(root, file).isFile());
        }
        File cache = new File(XyFunnydubModuleService.getInstance().iStorage().getTempDir(), "yx_file_video_list.txt");
        assertTrue(cache.isFile());
    }
}
