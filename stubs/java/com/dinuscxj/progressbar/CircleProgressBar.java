// Stand-in for com.dinuscxj:circleprogressbar (com.dinuscxj.progressbar.CircleProgressBar): a
// View that draws a progress ring, filled clockwise from the top by progress out of 100, or a
// spinning arc while the progress is indeterminate. Only setProgress and setIndeterminate are
// used by the project.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress indicator.
 */
public class CircleProgressBar extends View {
    private static final int MAX = 100;
    /** Degrees the indeterminate arc turns per frame. */
    private static final int SPIN_STEP = 6;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    private int progress;
    private boolean indeterminate;
    private int spinAngle;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = 3 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(Color.parseColor("#66FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    /**
     * Sets progress out of 100 (clamped to 0..100); a known progress ends the indeterminate spin.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        this.indeterminate = false;
        invalidate();
    }

    /**
     * While true, an arc spins instead of the progress being drawn.
     */
    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = progressPaint.getStrokeWidth() / 2;
        ringBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(ringBounds, backgroundPaint);
        if (indeterminate) {
            canvas.drawArc(ringBounds, spinAngle - 90, 90, false, progressPaint);
            spinAngle = (spinAngle + SPIN_STEP) % 360;
            postInvalidateOnAnimation();
        } else if (progress > 0) {
            canvas.drawArc(ringBounds, -90, 360f * progress / MAX, false, progressPaint);
        }
    }
}
