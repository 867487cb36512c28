/*
 * Checks tapping a sentence on the reading page. After behindTheGate, the panel is opened so the
 * translation switch can be turned on, then closed again. The second sentence is tapped, and the
 * test expects its sound file to play and its Chinese translation to be shown.
 */
package com.zalrino.english.youxue.xypointread;

import com.ixvolio.syslearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XypointreadSentenceTest extends ReadTabTestBase {
    @Test
    public void aTappedSentencePlaysItsSoundAndShowsItsTranslation() {
        behindTheGate();
        // The translation switch sits in the top bar of the panel under the page.
        openPanel();
        flow.device.click(R.id.mTogBtn);
        openPanel(); // closes it again

        // Child 1 is the page's second sentence, which is why s2.wav is expected.
        sentences().getChildAt(1).performClick();
        flow.device.run(300);
        assertEquals("page001/s2.wav", playing());
        assertTrue(flow.device.screen().findViewById(R.id.tv_diandu_translate).isShown());
        assertEquals("嗨！我的名字叫艾米。", text(R.id.tv_diandu_translate));
    }
}
