package com.zalrino.english.youxue.xyfunnydub.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off (while recording or editing). Pages can still be
 * changed from code with setCurrentItem.
 */
public class XyFunnydubViewPager extends ViewPager {

    /**
     * When true, touch swipes are ignored: the pager neither intercepts nor handles them.
     */
    private boolean noScroll = false;

    public XyFunnydubViewPager(Context context) {
        super(context);
    }

    public XyFunnydubViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the touch to the page's own children, such as their buttons.
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
