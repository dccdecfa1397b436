// Stand-in for the baoyz PullRefreshLayout library, not served by any registry here: mTarget layout
// around one content view. Pulling down while the content is at its top drags it down; releasing
// past the trigger distance shows mTarget ring progress indicator and calls the OnRefreshListener.
// setRefreshing shows or hides the indicator without calling the listener.
package com.baoyz.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class PullRefreshLayout extends ViewGroup {
    public static final int STYLE_RING = 3;

    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_DURATION = 200;

    /** The content view, the child that is not the progress indicator. */
    protected View mTarget;

    private final ProgressBar indicator;
    private final int touchSlop;
    private final int indicatorSize;
    private final int refreshOffset;
    private final int maxDragDistance;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean beingDragged;
    private float initialMotionY;
    private int activePointerId = -1;
    private int currentOffset;
    private ValueAnimator offsetAnimator;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicatorSize = (int) (32 * density);
        refreshOffset = (int) (56 * density);
        maxDragDistance = (int) (120 * density);
        indicator = new ProgressBar(context);
        indicator.setIndeterminate(true);
        indicator.setVisibility(View.GONE);
        addView(indicator, new LayoutParams(indicatorSize, indicatorSize));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Only the ring style is drawn by this layout. */
    public void setRefreshStyle(int type) {
        if (type != STYLE_RING) {
            throw new IllegalArgumentException("unsupported refresh style " + type);
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            indicator.setVisibility(View.VISIBLE);
            animateOffsetTo(refreshOffset);
        } else {
            animateOffsetTo(0);
        }
    }

    /** Returns true while the content is scrolled away from its top. */
    protected boolean canChildScrollUp() {
        return ViewCompat.canScrollVertically(mTarget, -1);
    }

    private void ensureTarget() {
        if (mTarget != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != indicator) {
                mTarget = child;
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        if (mTarget != null) {
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            mTarget.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
        indicator.measure(MeasureSpec.makeMeasureSpec(indicatorSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(indicatorSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mTarget != null) {
            mTarget.layout(left, top + currentOffset, left + mTarget.getMeasuredWidth(), top + currentOffset + mTarget.getMeasuredHeight());
        }
        int indicatorLeft = (getMeasuredWidth() - indicatorSize) / 2;
        int indicatorTop = top + (Math.min(currentOffset, refreshOffset) - indicatorSize) / 2;
        indicator.layout(indicatorLeft, indicatorTop, indicatorLeft + indicatorSize, indicatorTop + indicatorSize);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        if (!isEnabled() || mTarget == null || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                initialMotionY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                if (ev.getY(index) - initialMotionY > touchSlop) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                activePointerId = -1;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                initialMotionY = ev.getY();
                beingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                float dy = ev.getY(index) - initialMotionY;
                if (!beingDragged && dy > touchSlop) {
                    beingDragged = true;
                }
                if (beingDragged) {
                    int offset = (int) Math.max(0, Math.min(maxDragDistance, (dy - touchSlop) * DRAG_RATE));
                    indicator.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
                    indicator.setAlpha(Math.min(1f, offset / (float) refreshOffset));
                    setOffset(offset);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean wasDragged = beingDragged;
                beingDragged = false;
                activePointerId = -1;
                if (!wasDragged) {
                    return false;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && currentOffset >= refreshOffset) {
                    refreshing = true;
                    indicator.setAlpha(1f);
                    animateOffsetTo(refreshOffset);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    animateOffsetTo(0);
                }
                return true;
            }
            default:
                return true;
        }
    }

    private void animateOffsetTo(final int target) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        offsetAnimator = ValueAnimator.ofInt(currentOffset, target);
        offsetAnimator.setDuration(ANIMATION_DURATION);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
                if (target == 0 && currentOffset == 0 && !refreshing) {
                    indicator.setVisibility(View.GONE);
                }
            }
        });
        offsetAnimator.start();
    }

    private void setOffset(int offset) {
        currentOffset = offset;
        requestLayout();
    }
}
