/*
 * Runs the course screen's main path: both books are listed, and the first is downloaded, unzipped
 * and chosen. The app then moves on to the textbook home. A second start goes straight there,
 * because the stored book and its MD5 still match.
 */
package com.king.sysclearning.platform.course;

import android.view.View;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.Screens;
import com.king.sysclearning.platform.course.entity.CourseDigitalBook;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.zalrino.english.youxue.xymainlist.XymainlistMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseMainActivityTest extends CourseScreenTestBase {
    @Test
    public void downloadsTheChosenBookAndGoesOnWithIt() {
        List<String> texts = Screens.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("三年级上册") && texts.contains("四年级上册"));

        chooseFirstBook();

        assertEquals("101", CourseModuleService.getInstance().iDigitalBooks().getBookID());
        // The unzip folder comes from the concrete book class, hence the cast. A page file inside
        // it proves the zip was unpacked, not only downloaded.
        File root = new File(((CourseDigitalBook) CourseModuleService.getInstance().iDigitalBooks()).getUnZipStorageSpace());
        assertTrue(new File(root, "page001/DialogButtonConfig.xml").isFile());
        // The app goes on to the textbook home.
        flow.device.runUntil(XymainlistMainActivity.class, 3000).finish();

        // The next start skips the course screen: the book is there and its MD5 is current.
        flow.device.run(300).launch();
        // Reaching the home on the second start, with the home not finishing, shows the start
        // passed the book check.
        flow.device.runUntil(XymainlistMainActivity.class, 3000);
        assertFalse(flow.device.describe(), flow.device.screen().isFinishing());
    }
}
