package com.king.sysclearning.platform.course;

import com.king.sysclearning.platform.course.logic.CourseModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The start's book check: when the server reports another MD5 for the chosen book, the stored book
 * is cleared and the course screen comes again.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseBookChangedOnServerTest extends CourseScreenTestBase {
    @Test
    public void aBookChangedOnTheServerIsChosenAgainAtTheNextStart() {
        chooseFirstBook();
        flow.backend.books().putModulePackage("101", "51", flow.backend.books().book("101").zipAddress(), "2",
                "00000000000000000000000000000000");

        flow.device.launch();

        assertTrue(flow.device.describe(), flow.device.runUntil(CourseMainActivity.class, 3000) != null);
        assertFalse(CourseModuleService.getInstance().isZipOver("101", "00000000000000000000000000000000"));
    }
}
