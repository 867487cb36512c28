package com.ixvolio.syslearning.host;

import com.king.sysclearning.youxue.yxapp.youxueapp.YouxueappPlatformApplication;

/**
 * The app's own Application under Robolectric, with the host's preparation run before its
 * onCreate (see RobolectricHost). Named in src/test/resources/robolectric.properties.
 */
public class HostApplication extends YouxueappPlatformApplication {
    @Override
    protected void afterAttachBaseContext() {
        super.afterAttachBaseContext();
        RobolectricHost.prepare(this);
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        RobolectricHost.afterCreate(this);
    }
}
