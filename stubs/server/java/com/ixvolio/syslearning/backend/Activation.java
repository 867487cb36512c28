// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The activation server (every /CourseActivateAPI/ call: the free and the paid content key,
 * activation codes, pay verification) is the app's licence server. Its stand-in refuses every
 * call and never issues a key.
 */
public class Activation {
    private final AtomicInteger refused = new AtomicInteger();

    public void register(BackendServer server) {
        server.api("/CourseActivateAPI/", r -> {
            refused.incrementAndGet();
            return Reply.fail("激活服务不可用，无法获取课程授权");
        });
    }

    /** How many calls were refused so far. */
    public int refused() {
        return refused.get();
    }
}
