package com.zalrino.english.youxue.xyworkbook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that measures itself tall enough for all of its rows, so that it can sit inside a
 * scrolling parent (the page list of the workbook) and show every item without scrolling itself.
 */
public class XyworkbookLinSpecListView extends ListView {

    public XyworkbookLinSpecListView(Context context) {
        super(context);
    }

    public XyworkbookLinSpecListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with the largest size a spec can carry makes ListView add up the heights
        // of all rows instead of clipping to the height the parent offers.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
