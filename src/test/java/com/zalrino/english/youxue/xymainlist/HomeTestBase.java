package com.zalrino.english.youxue.xymainlist;

import android.support.v7.widget.RecyclerView;

import com.ixvolio.syslearning.R;
import com.king.sysclearning.platform.course.CourseScreenTestBase;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistMethodService;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A signed-in user chooses book 101 and reaches the home, where the activation stand-in refuses
 * the content key. Tests of what lies behind that gate start from {@link #behindTheGate()}.
 */
public abstract class HomeTestBase extends CourseScreenTestBase {

    protected XymainlistMainActivity chooseBookAndReachHome() {
        return chooseBookAndReachHome(0);
    }

    /** Chooses the book at that position of the course list and reaches the home. */
    protected XymainlistMainActivity chooseBookAndReachHome(int position) {
        chooseBook(position);
        XymainlistMainActivity home = flow.device.runUntil(XymainlistMainActivity.class, 3000);
        flow.device.run(1500);
        return home;
    }

    /**
     * Stores the content key record the way a granted fetch stores it (test code only: the
     * activation stand-in never grants one), then starts the app again, which opens the home.
     */
    protected XymainlistMainActivity behindTheGate() {
        return behindTheGate(0);
    }

    /** Behind the gate with the book at that position of the course list. */
    protected XymainlistMainActivity behindTheGate(int position) {
        chooseBookAndReachHome(position);
        String record = "{\"UserID\":\"" + XymainlistModuleService.getInstance().iUser().getUserID()
                + "\",\"CourseID\":\"" + XymainlistModuleService.getInstance().iDigitalBooks().getBookID()
                + "\",\"PchKey\":\"\",\"Months\":\"3\",\"ActivateTime\":\""
                + new SimpleDateFormat("yyyy/MM/dd hh:mm:ss").format(new Date()) + "\"}";
        XymainlistModuleService.getInstance().iStorage().sharePreSave(XymainlistMethodService.getDownSaveKey(), record);
        flow.device.screen().finish();
        flow.device.run(300).launch();
        XymainlistMainActivity home = flow.device.runUntil(XymainlistMainActivity.class, 3000);
        flow.device.run(1500);
        return home;
    }

    /** Behind the gate, the modules tab of the home. */
    protected XymainlistMainActivity modulesTab() {
        XymainlistMainActivity home = behindTheGate();
        flow.device.click(R.id.other);
        flow.device.run(2000);
        return home;
    }

    private static boolean installedOrStopped(XymainlistModuleViewHolder tile) {
        int state = tile.getData().getDownloadingState();
        return state == 8 || state == 3;
    }

    protected XymainlistModuleViewHolder tile(int position) {
        RecyclerView tiles = flow.device.screen().findViewById(R.id.rv_content);
        return (XymainlistModuleViewHolder) tiles.findViewHolderForAdapterPosition(position);
    }

    /** Taps a tile's download corner, as on a tile not downloaded yet, and lets the download run. */
    protected XymainlistModuleViewHolder download(int position) {
        tile(position).itemView.findViewById(R.id.ib_item_grid_module).performClick();
        // Until it is installed (8) or stopped by an error (3), for at most 20 s of a busy machine.
        for (int waited = 0; waited < 20000 && !installedOrStopped(tile(position)); waited += 500) {
            flow.device.run(500);
        }
        flow.device.run(500);
        return tile(position);
    }
}
