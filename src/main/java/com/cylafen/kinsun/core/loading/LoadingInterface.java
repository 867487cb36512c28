/*
 * Progress dialog that request builders show before a network call and dismiss afterwards.
 */
package com.cylafen.kinsun.core.loading;

import android.content.Context;

public interface LoadingInterface {

    void showDialog(Context context, String message);
    void dismissDialog();

    void hideDialog();

}
