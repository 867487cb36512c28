package com.zalrino.english.youxue.xymainlist;

import android.view.View;
import android.widget.ExpandableListView;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XymainlistModuleListTest extends HomeTestBase {
    @Test
    public void theModulesTabListsTheUnitsAndTheTilesOfAUnit() {
        XymainlistMainActivity home = modulesTab();
        List<String> texts = Screens.visibleTexts(home.getWindow().getDecorView());
        // The book module (51) is left out of the tiles, as the code filters it.
        assertTrue(texts.toString(), texts.contains("Unit 1 Hello!") && texts.contains("同步听") && texts.contains("活动手册"));
        assertFalse(texts.toString(), texts.contains("点读"));
        // Several tiles to a screen, each with its name under its picture.
        View tile = tile(0).itemView;
        assertTrue(tile.getHeight() * 2 < home.findViewById(R.id.rv_content).getHeight()
                && tile.findViewById(R.id.tv_item_grid_module).getTop() >= tile.findViewById(R.id.sdv_item_grid_module).getBottom());

        // The catalogue lists the units; tapping Unit 2 / Part A shows that unit's tiles.
        ((View) home.findViewById(R.id.refresh_layout).getParent()).findViewById(R.id.tv_title).performClick();
        flow.device.run(1000);
        ExpandableListView units = home.findViewById(R.id.pelv_content);
        assertEquals(2, units.getExpandableListAdapter().getGroupCount());
        flow.device.tap(units.getChildAt(1)); // Unit 2 opens
        flow.device.tap(units.getChildAt(2)); // its Part A
        flow.device.run(2000);
        texts = Screens.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Unit 2/Part A") && texts.contains("同步听") && texts.contains("活动手册"));
    }
}
