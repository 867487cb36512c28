package com.zalrino.english.youxue.xylisten.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that keeps the group row of the first visible item pinned at the top while
 * its children scroll under it. The next group row pushes the pinned row up. The pinned row is
 * the adapter's own group view, so it looks like the row it stands for; a tap on it reaches the
 * clickable view under the finger, or else opens/closes the group.
 */
public class XyListenPinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Header states returned by {@link HeaderAdapter#getHeaderState}.
     */
    private static final int PINNED_HEADER_GONE = 0;
    private static final int PINNED_HEADER_VISIBLE = 1;
    private static final int PINNED_HEADER_PUSHED_UP = 2;

    /**
     * The adapter supplies the state of the pinned header and keeps each group's open/closed
     * status (0 open, 1 closed).
     */
    public interface HeaderAdapter {
        /**
         * @param childPosition -1 for the group row itself
         * @return 0 hide the header, 1 show it, 2 show it pushed up by the next group
         */
        int getHeaderState(int groupPosition, int childPosition);

        void configureHeader(View header, int groupPosition, int childPosition, int alpha);

        void setGroupClickStatus(int groupPosition, int status);

        int getGroupClickStatus(int groupPosition);

        /**
         * Called after a tap on the pinned header was passed to a clickable view inside it.
         */
        void headerViewClickCheck(int groupPosition, int childPosition);
    }

    private HeaderAdapter headerAdapter;
    private ExpandableListAdapter listAdapter;

    /**
     * Built by the adapter's getGroupView on first use and refreshed through it as convertView.
     */
    private View headerView;
    private boolean headerVisible = false;
    private int headerWidth;
    private int headerHeight;
    /**
     * Group and child (-1 for the group row) that the pinned header currently stands for.
     */
    private int headerGroup = -1;
    private int headerChild = -1;

    private boolean touchOnHeader = false;
    private float downX;
    private float downY;
    private final int touchSlop;

    public XyListenPinnedHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public XyListenPinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public XyListenPinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Every scroll moves the pinned header along.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        listAdapter = adapter;
        headerAdapter = adapter instanceof HeaderAdapter ? (HeaderAdapter) adapter : null;
        headerView = null;
        headerVisible = false;
        headerGroup = -1;
        headerChild = -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureHeader();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Expanding, collapsing or new data all end in a layout pass, so the header follows them.
        configureHeaderView();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        configureHeaderView();
    }

    /**
     * Finds the row at the top, asks the adapter what the header should do there and places the
     * header accordingly.
     */
    private void configureHeaderView() {
        if (headerAdapter == null || listAdapter == null || listAdapter.getGroupCount() == 0
                || getChildCount() == 0) {
            headerVisible = false;
            return;
        }
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL) {
            // A list header or footer view is at the top: no group to pin.
            headerVisible = false;
            return;
        }
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                ? getPackedPositionChild(packed) : -1;

        int state = headerAdapter.getHeaderState(group, child);
        switch (state) {
            case PINNED_HEADER_GONE:
                headerVisible = false;
                break;
            case PINNED_HEADER_VISIBLE:
                bindHeader(group, child);
                headerView.layout(0, 0, headerWidth, headerHeight);
                headerAdapter.configureHeader(headerView, group, child, 255);
                headerVisible = true;
                break;
            case PINNED_HEADER_PUSHED_UP:
                bindHeader(group, child);
                // The top row is the last one of this group; once its bottom rises above the
                // header's height, the header moves up with it and fades.
                int bottom = getChildAt(0).getBottom();
                int y;
                int alpha;
                if (bottom < headerHeight) {
                    y = bottom - headerHeight;
                    alpha = 255 * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = 255;
                }
                headerView.layout(0, y, headerWidth, headerHeight + y);
                headerAdapter.configureHeader(headerView, group, child, alpha);
                headerVisible = true;
                break;
            default:
                break;
        }
        headerGroup = group;
        headerChild = child;
        invalidate();
    }

    /**
     * Lets the adapter fill the header with the group's current title, check and arrow state.
     */
    private void bindHeader(int group, int child) {
        View view = listAdapter.getGroupView(group, isGroupExpanded(group), headerView, this);
        // A row shown or hidden inside it (the playing sound) asks for a new layout too.
        if (view != headerView || headerView.getWidth() == 0 || view.isLayoutRequested()) {
            headerView = view;
            measureHeader();
        }
    }

    private void measureHeader() {
        if (headerView.getLayoutParams() == null) {
            headerView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerView.measure(widthSpec, heightSpec);
        headerWidth = headerView.getMeasuredWidth();
        headerHeight = headerView.getMeasuredHeight();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible && headerView != null) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    /**
     * Touches that start on the visible header belong to the header, not to the row under it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!headerVisible || headerView == null) {
            touchOnHeader = false;
            return super.dispatchTouchEvent(ev);
        }
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchOnHeader = isOnHeader(x, y);
                if (touchOnHeader) {
                    downX = x;
                    downY = y;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchOnHeader) {
                    if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                        // The finger moved away: no tap. The list does not get this gesture.
                        touchOnHeader = false;
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchOnHeader) {
                    touchOnHeader = false;
                    if (isOnHeader(x, y)) {
                        onHeaderClick(x, y - headerView.getTop());
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (touchOnHeader) {
                    touchOnHeader = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOnHeader(float x, float y) {
        return x >= headerView.getLeft() && x <= headerView.getRight()
                && y >= headerView.getTop() && y <= headerView.getBottom();
    }

    /**
     * A clickable view inside the header (the adapter set its listener in getGroupView) gets the
     * click and the adapter is told; a tap elsewhere opens or closes the group.
     */
    private void onHeaderClick(float x, float y) {
        if (headerGroup < 0) {
            return;
        }
        View target = findClickable(headerView, (int) x, (int) y);
        if (target != null && target != headerView) {
            target.performClick();
            headerAdapter.headerViewClickCheck(headerGroup, headerChild);
        } else {
            if (isGroupExpanded(headerGroup)) {
                collapseGroup(headerGroup);
                headerAdapter.setGroupClickStatus(headerGroup, 1);
            } else {
                expandGroup(headerGroup);
                headerAdapter.setGroupClickStatus(headerGroup, 0);
            }
            setSelectedGroup(headerGroup);
        }
        requestLayout();
    }

    /**
     * Deepest visible clickable view at (x, y), given in the coordinates of view.
     */
    private View findClickable(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            Rect rect = new Rect();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                child.getHitRect(rect);
                if (rect.contains(x, y)) {
                    View found = findClickable(child, x - child.getLeft(), y - child.getTop());
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return view.isClickable() ? view : null;
    }
}
