/*
 * Opens the workbook from its tile and checks the unit list it shows. The visible texts must come
 * in order, with each lesson followed by its page label. Every lesson title must be laid out with
 * a nonzero width on a single line.
 */
package com.zalrino.english.youxue.xyworkbook;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XyworkbookUnitListTest extends XyworkbookTestBase {
    @Test
    public void theTileOpensTheUnitsAndLessonsOfTheModule() {
        modulesTab();
        XyworkbookMainActivity workbook = openWorkbook();
        assertEquals(Arrays.asList("活动手册", "Unit 1 Hello!", "Lesson 1 Greetings", "第1页", "Lesson 2 Good morning", "第3页",
                "Unit 2 Colours", "Lesson 1 Colours", "第4页"), Screens.visibleTexts(workbook.getWindow().getDecorView()));
        // Every lesson row shows its title on one line, the last one of a unit (no sound icon) too.
        ExpandableListView list = workbook.findViewById(R.id.ex_listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.layout_son);
            // Rows without a layout_son give null here and are not checked.
            if (row != null) {
                TextView title = row.findViewById(R.id.tv_son_content);
                // The message carries the title and its width, so a failure shows which row broke.
                assertTrue(title.getText() + " " + title.getWidth(), title.getWidth() > 0 && title.getLineCount() == 1);
            }
        }
    }
}
