/*
 * Renames the user from the personal info screen and follows the new name to three places. It
 * shows on the info screen on return and in the centre's header after going back. The server's
 * record stores it as the true name.
 */
package com.king.sysclearning.platform.person;

import com.ixvolio.syslearning.R;
import com.king.sysclearning.platform.person.ui.info.PersonInfoActivity;
import com.king.sysclearning.platform.person.ui.info.PersonInfoNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoNameTest extends PersonCentreTestBase {
    @Test
    public void aNewNameSavedInPersonalInfoShowsInTheHeaderAndOnTheServer() {
        openCentre();
        flow.device.click(R.id.iv_personal_center_head);
        flow.device.runUntil(PersonInfoActivity.class, 3000);
        flow.device.run(500);
        // The title and the phone number show that the info screen is on top before the name row
        // is tapped.
        assertTrue(texts().toString(), texts().contains("个人资料") && texts().contains(PHONE));

        flow.device.click(R.id.tv_name);
        flow.device.runUntil(PersonInfoNameActivity.class, 3000);
        flow.type(R.id.et_modify_nickname_input, "李明");
        // Saving through the toolbar's confirm control returns to the info screen, which must then
        // list the new name.
        flow.device.click(R.id.toolConfirm);
        flow.device.runUntil(PersonInfoActivity.class, 3000);
        flow.device.run(500);
        assertTrue(texts().toString(), texts().contains("李明"));

        flow.device.screen().onBackPressed();
        flow.device.runUntil(PersonMainActivity.class, 3000);
        flow.device.run(500);
        assertTrue(texts().toString(), texts().contains("李明"));
        assertEquals("李明", me().trueName);
    }
}
