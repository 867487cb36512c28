/*
 * Gives web components the hosting activity and a menu item click handler.
 */
package com.cylafen.kinsun.ui.core.web;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public interface CylafenCoreWebDefiner {

    AppCompatActivity getHostActivity();

    boolean onMenuItemClick(MenuItem item);
}
