/*
 * Defines how a host swaps child fragments in a container it names by id and sets up its first
 * ones.
 */
package com.cylafen.kinsun.ui.core;

import android.support.v4.app.Fragment;

/**
 * 和fragment相关
 */
public interface CylafenCoreFragmentActivityDefiner {

    void switchFragment(Fragment fragment);

    void replaceFragment(Fragment fragment);

    //必须设置,最成替换的id
    int getFragmentContentId();
    //初始化fragment
    void initFragment();
}
