/*
 * Opens the free first lesson from the workbook list and follows it through. The lesson appears in
 * a new XyworkbookMainActivity showing its items in order. The play button starts the first item's
 * sound, and that item is drawn in the highlight colour. Going back destroys the screen and leaves
 * no subscriber for the item-list event.
 */
package com.zalrino.english.youxue.xyworkbook;

import android.view.View;
import android.widget.TextView;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.Screens;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookSonItemFromAcEventMsg;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XyworkbookLessonPlayTest extends XyworkbookTestBase {
    @Test
    public void theFreeLessonOpensAndPlaysItsFirstItem() {
        modulesTab();
        XyworkbookMainActivity list = openWorkbook();
        // Row 1 is the first lesson of unit 1, following tapRow's numbering where row 0 is the
        // unit itself.
        tapRow(1);
        XyworkbookMainActivity lesson = (XyworkbookMainActivity) flow.device.screen();
        // The lesson runs in a second instance of the same activity class, not in the list screen
        // reused.
        assertNotSame(list, lesson);
        assertEquals(Arrays.asList("Unit 1/Lesson 1", "Let's talk | page 1", "1.", "Hi! My name is Amy.", "2.",
                "Good morning, Miss White.", "Let's learn | page 2", "3.", "I see green."), Screens.visibleTexts(lesson.getWindow().getDecorView()));

        flow.device.click(R.id.ib_exercise_play);
        assertPlays("sound/w1.wav");
        // The item that plays is shown in the highlight colour.
        ArrayList<View> title = new ArrayList<>();
        lesson.getWindow().getDecorView().findViewsWithText(title, "Hi! My name is Amy.", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(lesson.getResources().getColor(R.color.xyworkbook_bg_color_blue), ((TextView) title.get(0)).getCurrentTextColor());

        // Leaving the lesson takes its item lists off the event bus.
        lesson.onBackPressed();
        // Gives the finish time to run before isDestroyed and the event bus are checked.
        flow.device.run(500);
        assertTrue(lesson.isDestroyed());
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(XyworkbookSonItemFromAcEventMsg.class));
    }
}
