package com.zalrino.english.youxue.xypointread;

import android.widget.ExpandableListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvolio.syslearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class XypointreadPageTurnTest extends ReadTabTestBase {
    @Test
    public void aSwipeTurnsThePageAndTheCatalogueJumpsToAUnit() {
        behindTheGate();
        assertEquals(0, pages().getCurrentPosition());
        swipe(-200);
        assertEquals(1, pages().getCurrentPosition()); // page 2
        assertEquals("Unit 1 Hello!", text(R.id.tv_title));

        // The title opens the catalogue; Unit 2 / Part A is page 3, free in the stand-in's
        // free range (through Unit 2 Part A; the app's default range would end with page 2).
        flow.device.click(R.id.tv_title);
        flow.device.run(1500);
        ExpandableListView units = flow.device.screen().findViewById(R.id.ltview);
        flow.device.tap(units.getChildAt(1)); // Unit 2 opens
        flow.device.tap(units.getChildAt(2)); // its Part A
        flow.device.run(1500);
        assertEquals(2, pages().getCurrentPosition());
        assertEquals("Unit 2/Part A", text(R.id.tv_title));
        assertEquals(3, sentences().getChildCount());
        // Fresco decoded the page's picture (747 x 1046) on the host's memory chunk
        SimpleDraweeView picture = pages().getCurrentView().findViewById(R.id.sdv_item_reading_page);
        assertEquals(1046, picture.getTopLevelDrawable().getCurrent().getIntrinsicHeight());
    }
}
