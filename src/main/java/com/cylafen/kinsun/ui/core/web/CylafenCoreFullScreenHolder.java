/*
 * A FrameLayout whose constructor fixes a black background and match-parent size, and whose touch
 * handler claims every event that reaches it.
 */
package com.cylafen.kinsun.ui.core.web;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 网页全屏视频的容器：黑色背景铺满窗口，并吃掉触摸事件，不让事件传到下面的页面。
 */
public class CylafenCoreFullScreenHolder extends FrameLayout {

    public CylafenCoreFullScreenHolder(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming ACTION_DOWN keeps the rest of each gesture at this view instead of letting it
        // pass to the views below.
        return true;
    }
}
