/*
 * Splash base activity that finishes itself when it is not the root of its task, so a launch into
 * an existing task does not show the splash again. Otherwise it hands off to onViewCreateReady().
 */
package com.cylafen.kinsun.ui.core;

import android.os.Bundle;

public abstract class CylafenCoreSplashActivity extends CylafenCoreBarNoActivity {
    /**
     * Final, so subclasses put their setup in onViewCreateReady().
     */
    @Override
    public final void onViewCreated(Bundle savedInstanceState) {

        if (!isTaskRoot()) {
            finish();
        } else {
            onViewCreateReady(savedInstanceState);
        }
    }

    @Override
    public void requestUpdateApk(String url, String md5, boolean force) {
        super.requestUpdateApk(url, md5, force);
    }

    @Override
    protected boolean onCoreState() {
        // Initialises the module core before deferring to the parent's result.
        moduleService().initModuleCore();
        return super.onCoreState();
    }

    protected abstract void onViewCreateReady(Bundle savedInstanceState);
}
