/*
 * Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.0.x (not served by any registry).
 * A plain ViewGroup that hosts one content child plus an optional ClassicsHeader above it and an
 * optional ClassicsFooter below it. Pulling down past the header (when the content cannot scroll
 * up) starts a refresh; pulling up past the footer (when the content cannot scroll down and a
 * load-more listener is set) starts a load-more; autoRefresh starts a refresh from code. The
 * listener is called when a refresh / load-more starts; finishRefresh / finishLoadmore show the
 * result in the header / footer and close it after its finish duration.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_REFRESH_FINISH = 3;
    private static final int STATE_PULL_UP = 4;
    private static final int STATE_LOADING = 5;
    private static final int STATE_LOAD_FINISH = 6;

    private int mState = STATE_NONE;
    private float mDragRate = 0.5f;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadmoreListener mLoadmoreListener;
    /**
     * Current pull offset in pixels: positive shows the header, negative the footer.
     */
    private int mSpinner;
    private float mDownY;
    private final int mTouchSlop;
    private final int mDefaultExtent;

    private final Runnable mResetRunnable = new Runnable() {
        @Override
        public void run() {
            reset();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultExtent = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ------------------------------------------------------------------ settings

    @Override
    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(ClassicsHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(ClassicsFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public ClassicsFooter getRefreshFooter() {
        return mFooter;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Sets the listener for both refresh and load-more.
     */
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    // ------------------------------------------------------------------ state

    @Override
    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return mState == STATE_LOADING;
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (!mEnableRefresh || mState != STATE_NONE) {
            return false;
        }
        if (delayed > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mState == STATE_NONE) {
                        startRefresh();
                    }
                }
            }, delayed);
        } else {
            startRefresh();
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState == STATE_REFRESHING) {
            mState = STATE_REFRESH_FINISH;
            int delay = 0;
            if (mHeader != null) {
                mHeader.onFinish(success);
                delay = mHeader.getFinishDuration();
            }
            scheduleReset(delay);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        if (mState == STATE_LOADING) {
            mState = STATE_LOAD_FINISH;
            int delay = 0;
            if (mFooter != null) {
                mFooter.onFinish(success);
                delay = mFooter.getFinishDuration();
            }
            scheduleReset(delay);
        }
        return this;
    }

    private void scheduleReset(int delay) {
        removeCallbacks(mResetRunnable);
        if (delay > 0) {
            postDelayed(mResetRunnable, delay);
        } else {
            reset();
        }
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        moveSpinner(headerExtent());
        if (mHeader != null) {
            mHeader.onRefreshing();
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mState = STATE_LOADING;
        moveSpinner(-footerExtent());
        if (mFooter != null) {
            mFooter.onLoading();
        }
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private void reset() {
        mState = STATE_NONE;
        moveSpinner(0);
        if (mHeader != null) {
            mHeader.onReset();
        }
        if (mFooter != null) {
            mFooter.onReset();
        }
    }

    private boolean canRefresh() {
        return mEnableRefresh;
    }

    private boolean canLoadmore() {
        return mEnableLoadmore && mLoadmoreListener != null;
    }

    private int headerExtent() {
        return mHeader != null && mHeader.getMeasuredHeight() > 0 ? mHeader.getMeasuredHeight() : mDefaultExtent;
    }

    private int footerExtent() {
        return mFooter != null && mFooter.getMeasuredHeight() > 0 ? mFooter.getMeasuredHeight() : mDefaultExtent;
    }

    /**
     * Shifts the content, header and footer together by spinner pixels.
     */
    private void moveSpinner(int spinner) {
        // The offset is applied at once, with no animation, unlike SmartRefreshLayout, which
        // animates the content open to the header or footer and back closed.
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, horizontalPadding, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding, lp.height));
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }
        int width = resolveSize(Math.max(contentWidth + horizontalPadding, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight + verticalPadding, getSuggestedMinimumHeight()), heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeader != null) {
            mHeader.measure(childWidthSpec, childHeightSpec);
        }
        if (mFooter != null) {
            mFooter.measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (mHeader != null) {
            mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            int bottom = getMeasuredHeight() - getPaddingBottom();
            mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
        }
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState != STATE_NONE) {
                    break;
                }
                float dy = ev.getY() - mDownY;
                View content = getContentView();
                // This stub notices a pull only by intercepting touch events and does not take
                // part in nested scrolling, unlike SmartRefreshLayout, which also accepts pulls
                // from nested scrolling children.
                if (dy > mTouchSlop && canRefresh() && (content == null || !content.canScrollVertically(-1))) {
                    mState = STATE_PULL_DOWN;
                    mDownY = ev.getY();
                    return true;
                }
                if (dy < -mTouchSlop && canLoadmore() && (content == null || !content.canScrollVertically(1))) {
                    mState = STATE_PULL_UP;
                    mDownY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return mState == STATE_NONE;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - mDownY;
                if (mState == STATE_NONE) {
                    if (dy > mTouchSlop && canRefresh()) {
                        mState = STATE_PULL_DOWN;
                    } else if (dy < -mTouchSlop && canLoadmore()) {
                        mState = STATE_PULL_UP;
                    }
                }
                if (mState == STATE_PULL_DOWN) {
                    // The offset grows in step with the drag and has no upper limit, unlike
                    // SmartRefreshLayout, which damps the pull past the header toward a maximum.
                    int spinner = (int) Math.max(0, dy * mDragRate);
                    moveSpinner(spinner);
                    if (mHeader != null) {
                        mHeader.onPulling(spinner >= headerExtent());
                    }
                } else if (mState == STATE_PULL_UP) {
                    int spinner = (int) Math.min(0, dy * mDragRate);
                    moveSpinner(spinner);
                    if (mFooter != null) {
                        mFooter.onPulling(-spinner >= footerExtent());
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == STATE_PULL_DOWN) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && mSpinner >= headerExtent()) {
                        startRefresh();
                    } else {
                        reset();
                    }
                } else if (mState == STATE_PULL_UP) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && -mSpinner >= footerExtent()) {
                        startLoadmore();
                    } else {
                        reset();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mResetRunnable);
        super.onDetachedFromWindow();
    }
}
