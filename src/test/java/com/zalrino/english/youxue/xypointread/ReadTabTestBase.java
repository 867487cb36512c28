package com.zalrino.english.youxue.xypointread;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylafen.zalrino.media.support.MediaPlayerUtil;
import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.Speaker;
import com.zalrino.english.youxue.xymainlist.HomeTestBase;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The home's Read tab behind the content-key gate: its pages, their sentences and the player. */
public abstract class ReadTabTestBase extends HomeTestBase {

    protected XypointreadPageWidget pages() {
        return flow.device.screen().findViewById(R.id.rvp_reading_page);
    }

    /** The sentence areas of the page shown, in button order. */
    protected ViewGroup sentences() {
        return pages().getCurrentView().findViewById(R.id.pvg_item_reading_page);
    }

    protected String text(int viewId) {
        return ((TextView) flow.device.screen().findViewById(viewId)).getText().toString();
    }

    /** A finger drags across the page (dx < 0: towards the next page) and lifts. */
    protected void swipe(float dx) {
        XypointreadPageWidget pages = pages();
        long t = SystemClock.uptimeMillis();
        float x = pages.getWidth() / 2f;
        float y = pages.getHeight() / 2f;
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
        }
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
        flow.device.run(1000);
    }

    /** Opens the panel under the page (modes, speed, translation). */
    protected void openPanel() {
        flow.device.click(R.id.img_pz);
        flow.device.run(1000);
    }

    /** The book file the player plays now (relative to the book folder), or null. */
    protected String playing() {
        ShadowMediaPlayer player = MediaPlayerUtil.INSTANCE == null ? null : shadowOf(MediaPlayerUtil.INSTANCE);
        if (player == null || player.getState() != ShadowMediaPlayer.State.STARTED) {
            return null;
        }
        String root = XymainlistModuleService.getInstance().iDigitalBooks().getUnZipStorageSpace();
        return Speaker.pathOf(player.getDataSource()).substring(root.length());
    }

    /** Lets that much app time pass and lists the book files the app started to play, in order. */
    protected List<String> played(long appMillis) {
        List<String> files = new ArrayList<>();
        String last = null;
        for (long end = SystemClock.uptimeMillis() + appMillis; SystemClock.uptimeMillis() < end; ) {
            flow.device.run(50);
            String now = playing();
            if (now != null && !now.equals(last)) {
                files.add(now);
            }
            last = now;
        }
        return files;
    }
}
