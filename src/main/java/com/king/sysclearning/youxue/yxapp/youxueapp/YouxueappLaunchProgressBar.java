/*
 * Extends ProgressBar only to change its default style: the short constructors chain down to the
 * three-argument one, so code-built and XML-inflated bars both default to the horizontal look.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 安装包下载进度条：默认使用系统水平进度条样式，
 * 下载服务通过 setMax/setProgress 更新进度，总大小未知时切换为 setIndeterminate(true)。
 */
public class YouxueappLaunchProgressBar extends ProgressBar {

    public YouxueappLaunchProgressBar(Context context) {
        this(context, null);
    }

    public YouxueappLaunchProgressBar(Context context, AttributeSet attrs) {
        // Passing this style attribute rather than 0 makes the bar horizontal; otherwise the
        // default spinner style would apply.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public YouxueappLaunchProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
