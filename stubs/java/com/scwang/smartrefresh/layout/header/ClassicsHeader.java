/*
 * Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.0.x (not served by any registry).
 * The classic text header shown above the content: it tells the user to pull, to release, that
 * the refresh is running, and whether it finished or failed.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClassicsHeader extends LinearLayout {

    public static String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    private final TextView mTitleText;
    private final int mFinishDuration = 500;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density + 0.5f));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setTextColor(Color.DKGRAY);
        mTitleText.setText(REFRESH_HEADER_PULLDOWN);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * How long the finished / failed text stays before the header closes.
     */
    public int getFinishDuration() {
        return mFinishDuration;
    }

    /**
     * Called by SmartRefreshLayout while the user drags.
     */
    public void onPulling(boolean overThreshold) {
        mTitleText.setText(overThreshold ? REFRESH_HEADER_RELEASE : REFRESH_HEADER_PULLDOWN);
    }

    public void onRefreshing() {
        mTitleText.setText(REFRESH_HEADER_REFRESHING);
    }

    public void onFinish(boolean success) {
        mTitleText.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
    }

    public void onReset() {
        mTitleText.setText(REFRESH_HEADER_PULLDOWN);
    }
}
