package com.zalrino.english.youxue.xypointread;

import android.widget.ExpandableListView;

import com.ixvolio.syslearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class XyListenreadMainTest extends ReadTabTestBase {
    @Test
    public void theListenReadBookPlaysItsPagesInOrder() {
        behindTheGate(1); // book 102, which has td_config.json
        assertEquals("Unit 1 My family", text(R.id.tv_module_title));
        openPanel();
        flow.device.click(R.id.imgview_zc); // whole book
        flow.device.run(1000);
        flow.device.click(R.id.img_px);

        // Page after page to the end of the book, where playing stops.
        assertEquals(Arrays.asList("page001/s1.wav", "page001/s2.wav", "page002/s1.wav", "page002/s2.wav",
                "page003/s1.wav", "page003/s2.wav"), played(30000));
        assertEquals("3", text(R.id.tv_page_num)); // td_config.json's page of folder page003
        assertEquals("Unit 2 My school", text(R.id.tv_module_title));

        // The title opens the catalogue; tapping Unit 1 (no parts) goes back to its first page.
        flow.device.click(R.id.tv_title);
        flow.device.run(1500);
        ExpandableListView units = flow.device.screen().findViewById(R.id.ltview);
        flow.device.tap(units.getChildAt(0));
        flow.device.run(1500);
        assertEquals("1", text(R.id.tv_page_num));
        assertEquals("Unit 1 My family", text(R.id.tv_module_title));
    }
}
