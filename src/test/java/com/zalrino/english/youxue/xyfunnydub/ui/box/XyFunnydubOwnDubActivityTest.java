/*
 * Checks the user's published-dubs screen. Two dubs are published straight into the backend for
 * the signed-in user, and the screen opened from the video list shows both, newest first. Deleting
 * one in edit mode removes it from the list and from what the backend returns for that user.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.backend.Dubbing;
import com.zalrino.english.youxue.xyfunnydub.DubbingTestBase;
import com.zalrino.english.youxue.xyfunnydub.XyFunnydubMainActivity;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class XyFunnydubOwnDubActivityTest extends DubbingTestBase {
    @Test
    public void myPublishedDubsAreWhatTheServerHoldsForMeAndADeleteRemovesOne() {
        XyFunnydubMainActivity videos = openDubbing();
        String me = XyFunnydubModuleService.getInstance().iUser().getUserID();
        // These dubs are published after the module opens but before the screen does, so the list
        // can only come from the backend's data at that time.
        Dubbing.Dub hello = flow.backend.dubbing().publish(me, "5211", 90, 80);
        Dubbing.Dub goodbye = flow.backend.dubbing().publish(me, "5212", 70, 60);

        flow.device.click(R.id.tv_my_record);
        XyFunnydubOwnDubActivity mine = flow.device.runUntil(XyFunnydubOwnDubActivity.class, 3000);
        flow.device.run(1500);
        RecyclerView published = mine.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_content);
        assertEquals(2, published.getAdapter().getItemCount());
        assertEquals("Goodbye!", title(published, 0)); // newest first
        assertEquals("Hello, I'm Mike", title(published, 1));

        // Edit mode must be on first, so that the row tap below selects the dub instead of opening
        // it.
        flow.device.click(R.id.tv_edit);
        published.findViewHolderForAdapterPosition(0).itemView.performClick(); // chooses it
        flow.device.click(R.id.prl_delete);
        flow.device.run(1000);
        assertEquals(1, published.getAdapter().getItemCount());
        assertEquals("Hello, I'm Mike", title(published, 0));
        assertEquals(0, goodbye.state);
        // After the delete, myDubs must return one row, and its ID must be the remaining dub's.
        assertEquals(1, flow.backend.dubbing().myDubs(me, 0, 10).size());
        assertEquals(hello.id, flow.backend.dubbing().myDubs(me, 0, 10).get(0).getAsJsonObject().get("ID").getAsString());
    }

    private static String title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns a holder only for rows that are laid out, so
        // the positions checked must be on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }
}
