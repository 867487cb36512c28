/*
 * The personal centre's change-textbook row leads back to the course screen, and reaching that
 * screen within three seconds is the whole check.
 */
package com.king.sysclearning.platform.person;

import com.ixvolio.syslearning.R;
import com.king.sysclearning.platform.course.CourseMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonChangeBookTest extends PersonCentreTestBase {
    @Test
    public void changeTextbookOpensTheCourseScreen() {
        openCentre();
        tapRow(R.id.lv_personal_center_content, "更换教材");
        flow.device.runUntil(CourseMainActivity.class, 3000);
    }
}
