package com.zalrino.english.youxue.xyfunnydub.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.VideoView;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.backend.Accounts;
import com.zalrino.english.youxue.xyfunnydub.DubbingTestBase;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubRankBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XyXyFunnydubVideoInfoActivityTest extends DubbingTestBase {

    /** The user is in class 3011 of school 9001, where others have dubbed (the stand-in's dubs.json). */
    @Override
    protected void beforeSignIn() {
        Accounts accounts = flow.backend.state().accounts;
        synchronized (accounts) {
            Accounts.User me = accounts.userByPhone("13900000001");
            me.classNum = "3011";
            me.schoolId = "9001";
        }
    }

    @Test
    public void aVideoPlaysWithItsLatestClassAndSchoolBoards() {
        tapCover(openDubbing());
        XyXyFunnydubVideoInfoActivity info = flow.device.runUntil(XyXyFunnydubVideoInfoActivity.class, 3000);
        VideoView video = info.findViewById(R.id.surface_vedio);
        for (int i = 0; i < 40 && !video.isPlaying(); i++) {
            flow.device.run(50);
        }
        assertTrue(video.isPlaying());
        assertEquals(5, Math.round(video.getDuration() / 1000.0)); // the 5 s clip of the module (and its AAC priming)

        flow.device.run(2500); // the boards load; the clip plays to its end meanwhile
        assertFalse(video.isPlaying());
        assertEquals(0, video.getCurrentPosition()); // rewound for the next tap

        ViewPager boards = info.findViewById(R.id.vp_page);
        assertEquals(3, boards.getAdapter().getCount());
        // Latest dubs first; the class and school boards by best score, each opening with the
        // user's own row (no dub yet).
        assertEquals(Arrays.asList("张伟", "王芳", "李明"), names(info, 0));
        assertEquals(Arrays.asList("-1", "李明", "王芳"), names(info, 1));
        assertEquals(Arrays.asList("-1", "李明", "张伟", "王芳"), names(info, 2));
    }

    private List<String> names(XyXyFunnydubVideoInfoActivity info, int board) {
        Fragment page = info.getSupportFragmentManager().getFragments().get(board);
        RecyclerView rows = page.getView().findViewById(R.id.rv_list);
        List<String> names = new ArrayList<>();
        for (XyFunnydubRankBean row : ((XyFunnydubRankListAdapter) rows.getAdapter()).getDatas()) {
            names.add("-1".equals(row.getVideoId()) ? "-1" : row.getTrueName());
        }
        return names;
    }
}
