package com.king.sysclearning.platform.person;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.backend.Accounts;
import com.ixvolio.syslearning.host.Screens;
import com.zalrino.english.youxue.xymainlist.HomeTestBase;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The signed-in user (phone {@link #PHONE}) behind the content-key gate taps the home's avatar and
 * reaches the personal centre.
 */
public abstract class PersonCentreTestBase extends HomeTestBase {
    protected static final String PHONE = "13900000001";

    protected PersonMainActivity openCentre() {
        behindTheGate();
        flow.device.click(R.id.iv_main_head);
        PersonMainActivity centre = flow.device.runUntil(PersonMainActivity.class, 3000);
        flow.device.run(1500);
        return centre;
    }

    /** The signed-in user's record on the server. */
    protected Accounts.User me() {
        return flow.backend.accounts().userByPhone(PHONE);
    }

    protected List<String> texts() {
        return Screens.visibleTexts(flow.device.screen().getWindow().getDecorView());
    }

    /** Taps the row whose title is the text, in the list with this id on the screen on top. */
    protected void tapRow(int listId, String title) {
        RecyclerView list = flow.device.screen().findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Screens.visibleTexts(row).contains(title)) {
                row.performClick();
                flow.device.run(1000);
                return;
            }
        }
        throw new AssertionError("no row " + title + " on " + flow.device.describe());
    }

    /** Taps the button with this text on the dialog shown last. */
    protected void tapDialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = Screens.find(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no " + text + " on the dialog: " + Screens.visibleTexts(dialog.getWindow().getDecorView()));
        }
        button.performClick();
        flow.device.run(1000);
    }
}
