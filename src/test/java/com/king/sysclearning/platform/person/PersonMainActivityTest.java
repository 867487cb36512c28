package com.king.sysclearning.platform.person;

import com.ixvolio.syslearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonMainActivityTest extends PersonCentreTestBase {
    @Test
    public void theAvatarOpensTheCentreWithTheUsersNameAndMenu() {
        PersonMainActivity centre = openCentre();
        List<String> texts = texts();
        // The name stored at sign-in (the phone number, the account having no other name yet), and
        // this version's menu for a signed-in user.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(PHONE, "更换教材", "订单记录", "设置")));
        assertFalse(texts.toString(), texts.contains("登录") || texts.contains("确认身份"));
        // A user without an image gets the default head image, which the code names by its number.
        assertEquals("res:///" + R.drawable.xyfunnydub_icon_head, centre.findViewById(R.id.iv_personal_center_head).getTag());
    }
}
