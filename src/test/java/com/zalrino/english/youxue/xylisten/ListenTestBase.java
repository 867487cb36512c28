package com.zalrino.english.youxue.xylisten;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.Screens;
import com.ixvolio.syslearning.host.Speaker;
import com.zalrino.english.youxue.support.YouxuePermissionsController;
import com.zalrino.english.youxue.xymainlist.HomeTestBase;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Behind the content-key gate, the home's listening tiles: tile 0 the offline module (66, downloaded
 * first), tile 2 the online one (19).
 */
public abstract class ListenTestBase extends HomeTestBase {

    /**
     * Stores the user's permission record for book 101 the way a granted activation stores it (test
     * code only: the activation stand-in grants none), so the listening service has combo access
     * and plays beyond the first entry.
     */
    protected void withCombo() {
        YouxuePermissionsController.getSourceService().iStorage().sharePreSave(
                YouxuePermissionsController.getSourceService().iUser().getUserID() + "_101_PermissionsActionControllerUserPermissions",
                "{\"DeviceCount\":\"1\",\"TotalDeviceCount\":\"3\"}");
    }

    /** From the modules tab, scrolls to the online listening tile and taps it. */
    protected XylistenMainActivity openOnlineListening() {
        RecyclerView tiles = flow.device.screen().findViewById(R.id.rv_content);
        tiles.scrollToPosition(2);
        flow.device.run(500);
        tile(2).itemView.findViewById(R.id.sdv_item_grid_module).performClick();
        XylistenMainActivity screen = flow.device.runUntil(XylistenMainActivity.class, 4000);
        flow.device.run(2000);
        return screen;
    }

    /** The row of the catalogue list that shows this text. */
    protected View row(String text) {
        ViewGroup list = flow.device.screen().findViewById(R.id.pelv_content);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + Screens.visibleTexts(list));
    }

    /** The sound of this stand-in data file (under stubs/server/data), as the speaker names it. */
    protected static String sound(String path) throws IOException {
        return Speaker.md5(Files.readAllBytes(Paths.get("stubs/server/data", path)));
    }
}
