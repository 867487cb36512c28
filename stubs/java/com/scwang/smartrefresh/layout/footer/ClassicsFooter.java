/*
 * Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.0.x (not served by any registry).
 * The classic text footer shown below the content: it tells the user to pull up, to release, that
 * loading is running, and whether it finished or failed.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClassicsFooter extends LinearLayout {

    public static String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_FAILED = "加载失败";

    private final TextView mTitleText;
    private int mFinishDuration = 500;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density + 0.5f));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setTextColor(Color.DKGRAY);
        mTitleText.setText(REFRESH_FOOTER_PULLUP);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * How long the finished / failed text stays before the footer closes; negative closes at once.
     */
    public ClassicsFooter setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    public int getFinishDuration() {
        return Math.max(0, mFinishDuration);
    }

    /**
     * Called by SmartRefreshLayout while the user drags.
     */
    public void onPulling(boolean overThreshold) {
        mTitleText.setText(overThreshold ? REFRESH_FOOTER_RELEASE : REFRESH_FOOTER_PULLUP);
    }

    public void onLoading() {
        mTitleText.setText(REFRESH_FOOTER_LOADING);
    }

    public void onFinish(boolean success) {
        mTitleText.setText(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED);
    }

    public void onReset() {
        mTitleText.setText(REFRESH_FOOTER_PULLUP);
    }
}
