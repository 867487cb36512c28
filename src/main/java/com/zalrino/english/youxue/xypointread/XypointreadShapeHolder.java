package com.zalrino.english.youxue.xypointread;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;

/**
 * 复读图标：复读开始句、结束句上方显示的图标。
 * <p>
 * Holds the drawable of a repeat marker and where it goes on the page. The page view translates
 * the canvas to (x, y) and draws the shape there, so the shape itself is kept at (0, 0) with the
 * size set through setWidth and setHeight.
 */
public class XypointreadShapeHolder {

    private float x = 0;
    private float y = 0;
    private ShapeDrawable shape;

    public XypointreadShapeHolder(ShapeDrawable shape) {
        this.shape = shape;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public ShapeDrawable getShape() {
        return shape;
    }

    /**
     * Sets the drawn width. The drawable's bounds are changed, which also resizes its shape.
     */
    public void setWidth(int width) {
        Rect bounds = shape.getBounds();
        shape.setBounds(0, 0, width, bounds.height());
    }

    public void setHeight(int height) {
        Rect bounds = shape.getBounds();
        shape.setBounds(0, 0, bounds.width(), height);
    }

    /**
     * The shape draws with its own paint; a different paint is copied into it (shader included).
     */
    public void setPaint(Paint paint) {
        if (paint != null && paint != shape.getPaint()) {
            shape.getPaint().set(paint);
        }
    }
}
