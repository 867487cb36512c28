package com.king.percent.support;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RelativeLayout whose children may be sized in percent (app:layout_widthPercent etc.), as the
 * support library's PercentRelativeLayout.
 */
public class PercentRelativeLayout extends android.support.percent.PercentRelativeLayout {

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
