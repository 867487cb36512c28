/*
 * Without a stored permission record, opens online listening, picks Unit 2 Part A and presses
 * play, then checks that nothing sounds and the play button stays off.
 */
package com.zalrino.english.youxue.xylisten;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.Speaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class XylistenComboGateTest extends ListenTestBase {
    @Test
    public void withoutComboALessonBeyondTheFirstDoesNotPlay() {
        // There is no withCombo call, so book 101 has no combo access.
        modulesTab();
        XylistenMainActivity screen = openOnlineListening();
        row("Unit 2 Colours").findViewById(R.id.tv_ck_stair_title).performClick();
        flow.device.run(300);
        row("Part A").performClick();
        flow.device.run(300);
        flow.device.click(R.id.ib_listen_play);

        // The prepared sound is stopped before it sounds, and the permission check is refused.
        flow.device.run(3000);
        // Zero entries means nothing sounded at all, not just the current sound.
        assertEquals(0, Speaker.heard().size());
        assertFalse(Speaker.sounding());
        assertFalse(screen.findViewById(R.id.ib_listen_play).isSelected());
    }
}
