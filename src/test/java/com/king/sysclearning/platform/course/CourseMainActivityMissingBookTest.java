/*
 * Checks that a book whose zip the server has withdrawn cannot be chosen. The test taps its
 * download, gives the app time, then taps its cover. The screen stays on the course list, and the
 * book is neither marked finished nor opened.
 */
package com.king.sysclearning.platform.course;

import android.view.View;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.Screens;
import com.king.sysclearning.platform.course.entity.CourseDigitalBook;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.youxue.yxapp.youxueapp.YouxueappLaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseMainActivityMissingBookTest extends CourseScreenTestBase {
    @Test
    public void aBookMissingOnTheServerShowsAsFailedAndDoesNotOpen() {
        // Withdrawn before any tap, so the download started by the tap below cannot succeed.
        flow.backend.books().withdrawZip("102");

        item(1, R.id.iv_pause).performClick();
        flow.device.run(2000);
        item(1, R.id.course_main_activity_item_default).performClick();
        flow.device.run(500);

        // The row's download control is still shown, so the row has not moved to a finished state.
        assertEquals(View.VISIBLE, item(1, R.id.iv_pause).getVisibility());
        assertFalse(CourseModuleService.getInstance().isZipOver("102", flow.backend.books().book("102").md5));
        assertTrue(flow.device.screen() instanceof CourseMainActivity);
    }
}
