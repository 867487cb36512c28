package com.zalrino.english.youxue.xyfunnydub;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.ixvolio.syslearning.R;
import com.zalrino.english.youxue.xymainlist.HomeTestBase;
import com.zalrino.english.youxue.xymainlist.XymainlistModuleViewHolder;

import static org.junit.Assert.assertEquals;

/**
 * Behind the content-key gate, the user downloads the dubbing tile of Unit 1 (after the home's
 * 66 and 63) and opens it: the unit's videos (videos.json of the stand-in's dubbing data).
 */
public abstract class DubbingTestBase extends HomeTestBase {
    protected static final int DUBBING_TILE = 3;
    protected XymainlistModuleViewHolder dubbingTile;

    protected XyFunnydubMainActivity openDubbing() {
        modulesTab();
        // The tile is on the second row of the grid: the user scrolls down to it.
        RecyclerView tiles = flow.device.screen().findViewById(R.id.rv_content);
        tiles.scrollToPosition(DUBBING_TILE);
        flow.device.run(300);
        dubbingTile = download(DUBBING_TILE);
        assertEquals("52", dubbingTile.getData().getModuleID());
        dubbingTile.itemView.findViewById(R.id.sdv_item_grid_module).performClick();
        XyFunnydubMainActivity videos = flow.device.runUntil(XyFunnydubMainActivity.class, 4000);
        flow.device.run(1500);
        return videos;
    }

    /** Taps the cover of the video shown in the list. */
    protected void tapCover(XyFunnydubMainActivity videos) {
        ViewPager pager = videos.findViewById(R.id.vp_videolist);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).findViewById(R.id.sdv_video_img).performClick();
                flow.device.run(100);
                return;
            }
        }
        throw new AssertionError("no page is shown");
    }
}
