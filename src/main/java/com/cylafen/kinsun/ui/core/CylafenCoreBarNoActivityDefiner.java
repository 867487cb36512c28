/*
 * Contract for pages built from a root layout that wraps a user layout, with a background color
 * and a post-load hook.
 */
package com.cylafen.kinsun.ui.core;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

public interface CylafenCoreBarNoActivityDefiner extends CylafenCoreActivityDefiner {
    int getUserLayoutId();

    void onViewCreated(Bundle savedInstanceState);

    ViewDataBinding getRootBinding();//获取跟布局绑定

    int getRootLayoutId();//获取跟布局

    int getPageBgColor();

}
