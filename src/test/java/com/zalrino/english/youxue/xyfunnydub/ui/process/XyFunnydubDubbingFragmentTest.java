/*
 * Records two dialogue lines in the dub process, one with voice and one with no sound at all, and
 * checks how each is scored and shown. It then replays the first line and checks that the sound
 * played is that line's own recording and that its length is plausible. The shared flow, device
 * and speaker come from DubProcessTestBase.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.process;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.Screens;
import com.ixvolio.syslearning.host.Speaker;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoDialogInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XyFunnydubDubbingFragmentTest extends DubProcessTestBase {

    @Test
    public void eachLineIsRecordedScoredAndReplayed() {
        XyFunnydubDubProcessActivity process = openDubProcess();
        List<XyFunnydubVideoDialogInfo> lines = process.getData().getChildren();

        record(process, 0, voice(2000));
        record(process, 1, new byte[0]); // the user says nothing

        // The line with voice must outscore the empty recording, and the failure message shows
        // both scores.
        assertTrue(lines.get(0).getScore() + " vs " + lines.get(1).getScore(), lines.get(0).getScore() > lines.get(1).getScore());
        // The result image is identified by the drawable resource its background was built from:
        // fish_5 for the voiced line and fish_1 for the silent one.
        assertEquals(R.drawable.xyfunnydub_fuction_speak_action_fish_5, resultImage(process, 0));
        assertEquals(R.drawable.xyfunnydub_fuction_speak_action_fish_1, resultImage(process, 1));
        // Once both lines are recorded, the remaining count reads 0.
        assertEquals("0", ((TextView) process.findViewById(R.id.tv_remain)).getText().toString());
        assertEquals(View.VISIBLE, process.findViewById(R.id.tv_preview).getVisibility());
        // The preview label must appear exactly once among the visible texts.
        assertEquals(1, Collections.frequency(Screens.visibleTexts(process.getWindow().getDecorView()), "预览"));

        // Replaying the first line sounds its recording (a WAV as long as the line was recorded).
        pager(process).setCurrentItem(0);
        // Lets the pager settle so that page 0's view exists before page() searches for it.
        flow.device.run(500);
        page(process, 0).playback.performClick();
        flow.device.run(300);
        byte[] recording = bytes(lines.get(0).getLocalRecordPath());
        List<String> heard = Speaker.heard();
        // The speaker names each sound by the md5 of its bytes, so the last sound heard must be
        // this recording file.
        assertEquals(Speaker.md5(recording), heard.get(heard.size() - 1));
        // Offset 40 of a canonical 44-byte WAV header holds the data size in bytes, and dividing
        // by 32 gives milliseconds at 32 bytes per millisecond; for example, 64000 bytes works out
        // to 2000 ms.
        int millis = ByteBuffer.wrap(recording).order(ByteOrder.LITTLE_ENDIAN).getInt(40) / 32;
        assertTrue(millis + " ms", millis >= 1400 && millis < 2500);
    }

    /**
     * Searches only the pages the pager currently holds, reading each holder from its view tag,
     * and fails if the wanted page is not laid out.
     */
    private static XyFunnydubDialogPageAdapter.DialogViewHolder page(XyFunnydubDubProcessActivity process, int line) {
        ViewPager pager = pager(process);
        for (int i = 0; i < pager.getChildCount(); i++) {
            XyFunnydubDialogPageAdapter.DialogViewHolder holder = (XyFunnydubDialogPageAdapter.DialogViewHolder) pager.getChildAt(i).getTag();
            if (holder.position == line) {
                return holder;
            }
        }
        throw new AssertionError("no page " + line);
    }

    private static int resultImage(XyFunnydubDubProcessActivity process, int line) {
        // Uses the Robolectric shadow to read the resource id that the result background was
        // created from.
        return shadowOf(page(process, line).result.getBackground()).getCreatedFromResId();
    }
}
