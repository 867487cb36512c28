/*
 * What a web fragment asks of its activity: the activity, title display and the full-screen video
 * container.
 */
package com.cylafen.kinsun.ui.core.web;

import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

public interface CylafenCoreWebFragmentHoster {

    AppCompatActivity getHostActivity();

    void setTitle(String title);

    FrameLayout getVideoFullView();
}
