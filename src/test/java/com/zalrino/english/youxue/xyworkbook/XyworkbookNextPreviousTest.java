/*
 * Steps through the first lesson's items with the next and previous buttons. After each tap,
 * assertPlays checks that the workbook player was started on the expected sound: w1, w2, w3, then
 * back to w2.
 */
package com.zalrino.english.youxue.xyworkbook;

import com.ixvolio.syslearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XyworkbookNextPreviousTest extends XyworkbookTestBase {
    @Test
    public void nextAndPreviousPlayTheNeighbouringItems() {
        modulesTab();
        openWorkbook();
        tapRow(1);
        flow.device.click(R.id.ib_exercise_play);
        assertPlays("sound/w1.wav");

        flow.device.click(R.id.ib_exercise_next);
        assertPlays("sound/w2.wav");
        // The last item of page 1 is followed by the first of page 2.
        flow.device.click(R.id.ib_exercise_next);
        assertPlays("sound/w3.wav");
        flow.device.click(R.id.ib_exercise_previous);
        assertPlays("sound/w2.wav");
    }
}
