/*
 * Does nothing on every call; the request builders use it as their default loader, so dialog calls
 * need no null check.
 */
package com.cylafen.kinsun.core.loading;

import android.content.Context;

/**
 * NothingLoading
 */

public class NothingLoading implements LoadingInterface {

    @Override
    public void showDialog(Context context, String message) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void hideDialog() {

    }
}
