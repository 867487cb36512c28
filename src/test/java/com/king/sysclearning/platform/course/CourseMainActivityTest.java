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
public class CourseMainActivityTest extends CourseScreenTestBase {
    @Test
    public void downloadsTheChosenBookAndGoesOnWithIt() {
        List<String> texts = Screens.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("三年级上册") && texts.contains("四年级上册"));

        chooseFirstBook();

        assertEquals("101", CourseModuleService.getInstance().iDigitalBooks().getBookID());
        File root = new File(((CourseDigitalBook) CourseModuleService.getInstance().iDigitalBooks()).getUnZipStorageSpace());
        assertTrue(new File(root, "page001/DialogButtonConfig.xml").isFile());
        // The app goes on to the home route; its screen joins with the home's issue.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("/xymainlist/XymainlistMainActivity"));

        // The next start skips the course screen: the book is there and its MD5 is current.
        ShadowToast.reset();
        flow.device.launch().run(2000);
        assertTrue(flow.device.describe(), flow.device.screen() instanceof YouxueappLaunchActivity);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/xymainlist/XymainlistMainActivity"));
    }
}
