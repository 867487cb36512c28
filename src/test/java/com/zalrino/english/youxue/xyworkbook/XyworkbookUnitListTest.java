package com.zalrino.english.youxue.xyworkbook;

import com.ixvolio.syslearning.host.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class XyworkbookUnitListTest extends XyworkbookTestBase {
    @Test
    public void theTileOpensTheUnitsAndLessonsOfTheModule() {
        modulesTab();
        XyworkbookMainActivity workbook = openWorkbook();
        assertEquals(Arrays.asList("活动手册", "Unit 1 Hello!", "Lesson 1 Greetings", "第1页", "Lesson 2 Good morning", "第3页",
                "Unit 2 Colours", "Lesson 1 Colours", "第4页"), Screens.visibleTexts(workbook.getWindow().getDecorView()));
    }
}
