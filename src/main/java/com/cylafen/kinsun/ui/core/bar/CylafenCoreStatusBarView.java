/*
 * Plain View subclass adding no behaviour; its two constructors let it be inflated from XML or
 * created in code.
 */
package com.cylafen.kinsun.ui.core.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

@SuppressWarnings("ALL")
public class CylafenCoreStatusBarView extends View {


    public CylafenCoreStatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }




    public CylafenCoreStatusBarView(Context context) {
        super(context);
    }
}
