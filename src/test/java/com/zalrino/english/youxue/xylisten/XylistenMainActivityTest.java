package com.zalrino.english.youxue.xylisten;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.Screens;
import com.ixvolio.syslearning.host.Speaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XylistenMainActivityTest extends ListenTestBase {
    @Test
    public void onlineListeningPlaysTheChosenLessonPausesResumesAndStopsWhenTheTimerRunsOut() throws Exception {
        modulesTab();
        withCombo();
        XylistenMainActivity screen = openOnlineListening();
        List<String> texts = Screens.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Unit 1 Hello!") && texts.contains("Unit 2 Colours"));

        // Unit 1, the home's current unit, starts chosen and is set aside. Unit 2 opens; its Part A
        // (page 3) is chosen and played: the page's sounds in order.
        View unit1Check = row("Unit 1 Hello!").findViewById(R.id.iv_ck_stair_checkbox);
        assertTrue(unit1Check.isSelected());
        unit1Check.performClick();
        row("Unit 2 Colours").findViewById(R.id.tv_ck_stair_title).performClick();
        flow.device.run(300);
        row("Part A").performClick();
        flow.device.run(300);
        flow.device.click(R.id.ib_listen_play);
        flow.device.run(3500);
        List<String> page3 = Arrays.asList(sound("books/101/page003/s1.wav"), sound("books/101/page003/s2.wav"),
                sound("books/101/page003/s3.wav"));
        assertEquals(page3, Speaker.heard().subList(0, 3));

        // Pause: silence; play again: it goes on.
        flow.device.click(R.id.ib_listen_play);
        int heard = Speaker.heard().size();
        flow.device.run(2500);
        assertFalse(Speaker.sounding());
        assertEquals(heard, Speaker.heard().size());
        flow.device.click(R.id.ib_listen_play);
        flow.device.run(300);
        assertTrue(Speaker.sounding());

        // The timer: "listen 10 minutes" counts down.
        flow.device.click(R.id.ib_listen_timing);
        Dialog timer = ShadowDialog.getLatestDialog();
        ListView options = timer.findViewById(R.id.lv_selects);
        options.getChildAt(1).performClick();
        timer.findViewById(R.id.btn_confirm).performClick();
        flow.device.run(1500);
        TextView timing = screen.findViewById(R.id.tv_timing);
        assertTrue(timing.getText().toString(), timing.getText().toString().matches("\\d\\d:5\\d"));

        // Ten minutes pass for the timer. It is a java.util.Timer on the wall clock, which the host
        // cannot move on, so its task runs here the one-second ticks its thread would run until the
        // time is up.
        Object service = field(screen, "mXyListenEverService");
        TimerTask tick = (TimerTask) field(service, "task");
        while ((long) field(service, "mills") >= 0) {
            tick.run();
        }
        flow.device.run(2500);
        assertFalse(Speaker.sounding());
        heard = Speaker.heard().size();
        flow.device.run(2000);
        assertEquals(heard, Speaker.heard().size());
        assertEquals("定时关闭", timing.getText().toString());
        assertFalse(screen.findViewById(R.id.ib_listen_play).isSelected());
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
