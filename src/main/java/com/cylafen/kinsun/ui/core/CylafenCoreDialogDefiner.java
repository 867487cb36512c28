/*
 * Dialog page contract: a user layout, a style id and a hook that receives the content view.
 */
package com.cylafen.kinsun.ui.core;

import android.view.View;

public interface CylafenCoreDialogDefiner extends CylafenCoreActivityDefiner {
    int getUserLayoutId();

    int getStyleId();

    void onViewCreated(View contentView);
}
