package com.king.sysclearning.platform.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvolio.syslearning.R;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.youxue.yxapp.youxueapp.ui.login.LoginFlow;

import org.junit.After;
import org.junit.Before;

import static org.junit.Assert.assertTrue;

/**
 * A signed-in user without a book lands on the course screen. Each test class runs one case in its
 * own JVM (the app keeps its user in static singletons).
 */
public abstract class CourseScreenTestBase {
    protected LoginFlow flow;
    protected CourseMainActivity screen;

    @Before
    public void signInWithoutABook() {
        flow = new LoginFlow();
        flow.register("13900000001", "abc123");
        beforeSignIn();
        flow.signIn("13900000001", "abc123");
        screen = flow.device.runUntil(CourseMainActivity.class, 3000);
        flow.device.run(1000);
    }

    /** What happens on the server between the user's registration and sign-in (nothing here). */
    protected void beforeSignIn() {
    }

    @After
    public void stop() {
        flow.backend.stop();
    }

    /** Downloads the first book, waits for it to be unzipped and taps its cover. */
    protected void chooseFirstBook() {
        chooseBook(0);
    }

    /** Downloads the book at that position of the list, waits for it to be unzipped and taps its cover. */
    protected void chooseBook(int position) {
        String bookId = flow.backend.books().bookIds().get(position);
        item(position, R.id.iv_pause).performClick();
        flow.device.run(3000);
        assertTrue(CourseModuleService.getInstance().isZipOver(bookId, flow.backend.books().book(bookId).md5));
        item(position, R.id.course_main_activity_item_default).performClick();
        flow.device.run(500);
    }

    protected View item(int position, int viewId) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }
}
