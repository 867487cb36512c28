package com.cylafen.kinsun.ui.core;

import android.databinding.ViewDataBinding;
import android.os.Handler;

/**
 * CylafenCoreActivity leaves setContentViewCreated unimplemented, so concrete subclasses must
 * provide it.
 */
public interface CylafenCoreActivityDefiner extends CylafenCoreSourceDefiner {
    void setContentViewCreated(ViewDataBinding... viewDataBindings);

    CylafenCoreActivity getCylafenCoreActivity();

    int getColorThemeId();

    int getStatusBarAlpha();

    ViewDataBinding getUserBinding();

    Handler getHandler();
}
