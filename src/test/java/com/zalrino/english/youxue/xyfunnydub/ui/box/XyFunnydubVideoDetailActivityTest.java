/*
 * Checks another user's dub opened from the latest board of a video. The detail page shows the
 * dubber's name, the like count and the dub's 5-second video. Two taps on the like button first
 * add a like and then take it back, both on screen and in the backend's count for that dub.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixvolio.syslearning.R;
import com.zalrino.english.youxue.xyfunnydub.DubbingTestBase;
import com.zalrino.english.youxue.xyfunnydub.ui.XyXyFunnydubVideoInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XyFunnydubVideoDetailActivityTest extends DubbingTestBase {
    @Test
    public void anotherUsersDubOpensAndALikeRaisesItsCountAnUnlikeLowersIt() {
        tapCover(openDubbing());
        XyXyFunnydubVideoInfoActivity info = flow.device.runUntil(XyXyFunnydubVideoInfoActivity.class, 3000);
        flow.device.run(1500);
        // On the latest board, 李明's dub 8001 (three likes) is the third row.
        RecyclerView latest = info.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_list);
        // The row is scrolled into view first, because findViewHolderForAdapterPosition gives a
        // holder only for rows that are laid out.
        latest.scrollToPosition(2);
        flow.device.run(200);
        latest.findViewHolderForAdapterPosition(2).itemView.performClick();
        XyFunnydubVideoDetailActivity detail = flow.device.runUntil(XyFunnydubVideoDetailActivity.class, 3000);
        flow.device.run(1000);
        TextView likes = detail.findViewById(R.id.tv_dianzan);
        assertEquals("李明", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3", likes.getText().toString());
        VideoView video = detail.findViewById(R.id.surface_vedio);
        assertEquals(5, Math.round(video.getDuration() / 1000.0)); // the dub's video (5 s and its AAC priming), from the server

        flow.device.click(R.id.iv_dianzan);
        flow.device.run(1000);
        assertEquals("4", likes.getText().toString());
        // The backend count is checked as well as the label, so the like has to reach the server
        // and not only change the text.
        assertEquals(4, flow.backend.dubbing().likes("8001"));

        flow.device.click(R.id.iv_dianzan);
        flow.device.run(1000);
        assertEquals("3", likes.getText().toString());
        assertEquals(3, flow.backend.dubbing().likes("8001"));
        // This is an identity check: liking must not open or replace the screen.
        assertTrue(detail == flow.device.screen());
    }
}
