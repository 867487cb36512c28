package com.zalrino.english.youxue.xypointread;

import com.ixvolio.syslearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class XypointreadPlayModeTest extends ReadTabTestBase {
    @Test
    public void theUnitModePlaysTheUnitSentenceAfterSentence() {
        behindTheGate();
        openPanel();
        flow.device.click(R.id.imgview_dy); // whole unit; the panel closes
        flow.device.run(1000);
        flow.device.click(R.id.img_px);

        // Unit 1 is pages 1-2: each sentence in turn, the page turns, and the unit starts again.
        assertEquals(Arrays.asList("page001/s1.wav", "page001/s2.wav", "page002/s1.wav", "page002/s2.wav",
                "page001/s1.wav"), played(20000).subList(0, 5));
    }
}
