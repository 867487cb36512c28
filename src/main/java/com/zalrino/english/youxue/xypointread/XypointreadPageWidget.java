package com.zalrino.english.youxue.xypointread;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 点读翻页控件：一次显示适配器中的一页，左右滑动或调用 setCurrentPosition 翻页。
 * <p>
 * Shows one page of the book at a time, built by the adapter. A horizontal swipe turns to the next
 * or previous page with a slide; a tap that no page button takes is reported as a click on the
 * blank area and toggles the thumbnails. The page that slides out is handed back to the adapter as
 * convertView for the next page.
 */
public class XypointreadPageWidget extends FrameLayout {

    /** Length of the slide that turns a page, in ms. */
    private static final int TURN_DURATION = 300;

    private Adapter adapter;
    private OnPageTurnListener onPageTurnListener;
    private int currentPosition = 0;
    private View currentView;
    /** The page view that last left the screen, reused as convertView. */
    private View recycledView;
    /** Whether the page after the current one may be shown; set by the listener in onTurnUp. */
    private boolean permission = true;
    /** While false, swipes do not turn pages (pages lock this while repeat playback runs). */
    private boolean touchable = true;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean moved;
    private ValueAnimator turnAnimator;

    public XypointreadPageWidget(Context context) {
        this(context, null);
    }

    public XypointreadPageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Replaces the pages and shows the first one. The view is asked for with a null parent, so the
     * adapter returns the inflated page itself, which is then added here filling the widget.
     */
    public void setAdapter(Adapter adapter) {
        endTurnAnimation();
        removeAllViews();
        this.adapter = adapter;
        currentView = null;
        recycledView = null;
        currentPosition = 0;
        if (adapter != null && adapter.getCount() > 0) {
            currentView = obtainView(0);
            addPageView(currentView);
        }
    }

    public void setOnPageTurnListener(OnPageTurnListener onPageTurnListener) {
        this.onPageTurnListener = onPageTurnListener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * @return the view of the page shown now, or null when there are no pages
     */
    public View getCurrentView() {
        return currentView;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * Shows the page at position and reports it through onTurn. A position outside the pages is
     * reported through onBorder instead. Asking for the page already shown reports it again, so a
     * one-page loop restarts its playback.
     *
     * @param position the page to show
     * @param previous true when the new page lies before the current one: it then slides in from
     *                 the left, otherwise from the right
     * @param animate  false shows the page at once, without the slide
     */
    public void setCurrentPosition(int position, boolean previous, boolean animate) {
        if (adapter == null) {
            return;
        }
        if (position < 0 || position >= adapter.getCount()) {
            if (onPageTurnListener != null) {
                onPageTurnListener.onBorder(position < 0);
            }
            return;
        }
        turnTo(position, previous, animate);
    }

    private void turnTo(int position, boolean previous, boolean animate) {
        endTurnAnimation();
        if (position == currentPosition && currentView != null) {
            currentView.animate().cancel();
            currentView.setTranslationX(0);
            notifyTurn();
            return;
        }
        final View oldView = currentView;
        final View newView = obtainView(position);
        currentPosition = position;
        currentView = newView;
        addPageView(newView);
        final int width = getWidth();
        if (oldView == null) {
            notifyTurn();
            return;
        }
        oldView.animate().cancel();
        if (!animate || width == 0) {
            releaseView(oldView);
            notifyTurn();
            return;
        }
        // The old page keeps the offset a swipe gave it and slides on from there; the new page
        // stays one width behind it and ends at 0.
        final float oldStart = oldView.getTranslationX();
        final float oldEnd = previous ? width : -width;
        final float gap = previous ? -width : width;
        newView.setTranslationX(oldStart + gap);
        turnAnimator = ValueAnimator.ofFloat(oldStart, oldEnd);
        turnAnimator.setDuration(TURN_DURATION);
        turnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (Float) animation.getAnimatedValue();
                oldView.setTranslationX(x);
                newView.setTranslationX(x + gap);
            }
        });
        turnAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached through end(), when a new turn cuts this one short.
                turnAnimator = null;
                newView.setTranslationX(0);
                releaseView(oldView);
                notifyTurn();
            }
        });
        turnAnimator.start();
    }

    private View obtainView(int position) {
        View convertView = recycledView;
        recycledView = null;
        return adapter.getView(position, convertView, null);
    }

    private void addPageView(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void releaseView(View view) {
        removeView(view);
        view.setTranslationX(0);
        recycledView = view;
    }

    private void endTurnAnimation() {
        if (turnAnimator != null) {
            turnAnimator.end();
        }
    }

    private void notifyTurn() {
        if (onPageTurnListener != null) {
            onPageTurnListener.onTurn(adapter.getCount(), currentPosition);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && shouldStartDrag(ev)) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        // Taps stay with the page buttons; only a horizontal swipe is taken over.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (!dragging && shouldStartDrag(ev)) {
                    startDrag();
                }
                if (dragging && currentView != null) {
                    currentView.setTranslationX(ev.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    endDrag(ev.getX() - downX);
                } else if (!moved && onPageTurnListener != null) {
                    // A tap that no page button took.
                    onPageTurnListener.onClickBlank();
                    onPageTurnListener.setThumbnailVisiably();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settleBack();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean shouldStartDrag(MotionEvent ev) {
        if (!touchable || adapter == null || currentView == null || turnAnimator != null) {
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        return dx > touchSlop && dx > dy;
    }

    /**
     * A swipe has begun: the listener stops playback and sets the permission for the next page
     * before the direction is known.
     */
    private void startDrag() {
        dragging = true;
        moved = true;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (onPageTurnListener != null) {
            onPageTurnListener.onTurnUp();
        }
    }

    /**
     * A swipe of a fifth of the width turns the page: to the left for the next page, to the right
     * for the previous one. At either end, or without permission for the next page, the page
     * slides back and the listener is told why.
     */
    private void endDrag(float dx) {
        float threshold = Math.max(touchSlop, getWidth() / 5f);
        if (dx <= -threshold) {
            if (currentPosition >= adapter.getCount() - 1) {
                settleBack();
                if (onPageTurnListener != null) {
                    onPageTurnListener.onBorder(false);
                }
            } else if (!permission) {
                settleBack();
                if (onPageTurnListener != null) {
                    onPageTurnListener.noPermission();
                }
            } else {
                turnTo(currentPosition + 1, false, true);
            }
        } else if (dx >= threshold) {
            if (currentPosition <= 0) {
                settleBack();
                if (onPageTurnListener != null) {
                    onPageTurnListener.onBorder(true);
                }
            } else {
                turnTo(currentPosition - 1, true, true);
            }
        } else {
            settleBack();
        }
    }

    private void settleBack() {
        if (currentView != null) {
            currentView.animate().translationX(0).setDuration(TURN_DURATION / 2).start();
        }
    }

    /**
     * Page events of the widget.
     */
    public interface OnPageTurnListener {
        /** A new page is shown; count is the number of pages. */
        void onTurn(int count, int currentPosition);

        /** A turn went past the first page (first = true) or the last one. */
        void onBorder(boolean first);

        /** A tap on the page that no page button took. */
        void onClickBlank();

        /** A swipe has begun, before the page turns. */
        void onTurnUp();

        /** A swipe to the next page was refused because the next page is not permitted. */
        void noPermission();

        /** A tap asks to show or hide the page thumbnails. */
        void setThumbnailVisiably();
    }
}
