/*
 * Renders a two-state switch in onDraw from the single flag isOpened. toggleSwitch goes through
 * setOpened, so every change ends in invalidate and the next frame redraws. The paint and track
 * rectangle are reused on each draw instead of being allocated per frame.
 */
package com.king.sysclearning.platform.person.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 设置列表中的开关控件：一条圆角轨道加一个圆形滑块，打开时滑块在右侧并显示主题色。
 * 点击事件由使用者通过 setOnClickListener 处理，并调用 toggleSwitch 切换状态。
 */
public class PersonExtraSettingSwitchView extends View {
    private static final int COLOR_ON = Color.parseColor("#FF43A047");
    private static final int COLOR_OFF = Color.parseColor("#FFCCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean isOpened;

    public PersonExtraSettingSwitchView(Context context) {
        this(context, null);
    }

    public PersonExtraSettingSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonExtraSettingSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Marks the view clickable from the start, so it takes touch events even before a listener
        // is attached.
        setClickable(true);
    }

    public boolean isOpened() {
        return isOpened;
    }

    /**
     * 直接设置开关状态并重绘。
     */
    public void setOpened(boolean isOpened) {
        this.isOpened = isOpened;
        invalidate();
    }

    /**
     * 切换开关：传入当前状态，切换到相反的状态。
     */
    public void toggleSwitch(boolean currentOpened) {
        // The result depends only on the argument: toggleSwitch(true) always closes and
        // toggleSwitch(false) always opens, whatever isOpened was before.
        setOpened(!currentOpened);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时使用 50dp x 30dp 的默认大小
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps an exact size from the parent and caps the default at an AT_MOST
        // limit; at a density of 2.0 the default is 100 x 60 px.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Using half the height makes the track ends fully round; a 60 px tall track gets a radius
        // of 30.
        float radius = height / 2f;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);

        paint.setColor(isOpened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);

        // 滑块比轨道略小，打开时在右端，关闭时在左端
        float thumbRadius = radius * 0.85f;
        // The thumb centre sits one radius in from the track end. A 100 x 60 px track with no
        // padding puts it at x 30 when closed and x 70 when open, with a thumb radius of 25.5.
        float cx = isOpened ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
    }
}
