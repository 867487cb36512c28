package com.king.percent.support;

import android.content.Context;
import android.util.AttributeSet;

/**
 * FrameLayout whose children may be sized in percent (app:layout_widthPercent etc.), as the
 * support library's PercentFrameLayout.
 */
public class PercentFrameLayout extends android.support.percent.PercentFrameLayout {

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
