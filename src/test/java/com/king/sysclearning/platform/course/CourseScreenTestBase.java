package com.king.sysclearning.platform.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvolio.syslearning.R;
import com.king.sysclearning.youxue.yxapp.youxueapp.ui.login.LoginFlow;

import org.junit.After;
import org.junit.Before;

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
        flow.signIn("13900000001", "abc123");
        screen = flow.device.runUntil(CourseMainActivity.class, 3000);
        flow.device.run(1000);
    }

    @After
    public void stop() {
        flow.backend.stop();
    }

    protected View item(int position, int viewId) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }
}
