package com.zalrino.english.youxue.xylisten;

import android.view.View;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.Screens;
import com.ixvolio.syslearning.host.Speaker;
import com.zalrino.english.youxue.xylisten.ui.local.XylistenLocalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XylistenLocalActivityTest extends ListenTestBase {
    @Test
    public void offlineListeningPlaysTheDownloadedModulesTracks() throws Exception {
        modulesTab();
        withCombo();
        download(0).itemView.findViewById(R.id.sdv_item_grid_module).performClick();
        XylistenLocalActivity screen = flow.device.runUntil(XylistenLocalActivity.class, 4000);
        flow.device.run(1000);
        List<String> texts = Screens.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Unit 1 Hello!") && texts.contains("Unit 2 Colours"));

        // Unit 1, the home's current unit, starts chosen; Unit 2 is chosen too, and both play:
        // the module's mp3/ tracks in catalogue order.
        assertTrue(row("Unit 1 Hello!").findViewById(R.id.iv_ck_stair_checkbox).isSelected());
        row("Unit 2 Colours").findViewById(R.id.iv_ck_stair_checkbox).performClick();
        flow.device.run(300);
        int heard = Speaker.heard().size(); // the finished download's sound
        flow.device.click(R.id.ib_listen_play);
        flow.device.run(1000);
        // Unit 1 (no lessons, so no arrow) plays: its row keeps its title beside the sound icon.
        View unit1 = row("Unit 1 Hello!");
        assertTrue(unit1.findViewById(R.id.egiv_stair_sound).isShown() && unit1.findViewById(R.id.tv_ck_stair_title).getWidth() > 0);
        flow.device.run(2500);
        assertEquals(Arrays.asList(sound("modules/101/66/mp3/u1.wav"), sound("modules/101/66/mp3/u2.wav")),
                Speaker.heard().subList(heard, heard + 2));
    }
}
