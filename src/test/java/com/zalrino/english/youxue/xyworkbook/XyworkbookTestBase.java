package com.zalrino.english.youxue.xyworkbook;

import android.widget.ExpandableListView;

import com.ixvolio.syslearning.R;
import com.zalrino.english.youxue.xymainlist.HomeTestBase;
import com.zalrino.english.youxue.xyworkbook.logic.XyMediaPlayerService;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Behind the content-key gate, the workbook tile (module 63, position 1 of book 101) is downloaded
 * and tapped, which opens the workbook's list of units and lessons.
 */
public abstract class XyworkbookTestBase extends HomeTestBase {

    protected XyworkbookMainActivity openWorkbook() {
        download(1).itemView.findViewById(R.id.sdv_item_grid_module).performClick();
        XyworkbookMainActivity workbook = flow.device.runUntil(XyworkbookMainActivity.class, 10000);
        flow.device.run(1000);
        return workbook;
    }

    /** Taps a row of the unit list (0 is the first unit, 1 its first lesson, ...). */
    protected void tapRow(int row) {
        ExpandableListView list = flow.device.screen().findViewById(R.id.ex_listview);
        list.getChildAt(row).findViewById(R.id.layout_son).performClick();
        flow.device.run(1000);
    }

    /** The workbook's player is playing this sound of the module. */
    protected void assertPlays(String sound) {
        ShadowMediaPlayer player = shadowOf(XyMediaPlayerService.getInstance());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        String resPath = ((XyworkbookMainActivity) flow.device.screen()).getResPath();
        assertEquals(DataSource.toDataSource(resPath + sound), player.getDataSource());
    }
}
