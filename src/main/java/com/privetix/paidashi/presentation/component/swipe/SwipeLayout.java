package com.privetix.paidashi.presentation.component.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that slides to the left to reveal the panel under it. The first child is that panel,
 * docked to the right edge; the last child is the row itself, laid over it.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpening(SwipeLayout layout);

        void onOpened(SwipeLayout layout);

        void onStartClosing(SwipeLayout layout);

        void onClosed(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /**
     * Called after every layout pass, so a recycled row can be put back in the state of the item
     * it now shows.
     */
    public interface OnLayout {
        void doLayout(SwipeLayout v);
    }

    private enum Status {
        CLOSED, MIDDLE, OPENED
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final List<OnLayout> onLayoutListeners = new ArrayList<>();
    private Status status = Status.CLOSED;
    private float downX;
    private float downY;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void addOnLayoutListener(OnLayout listener) {
        onLayoutListeners.add(listener);
    }

    public void open(boolean smooth, boolean notify) {
        moveSurfaceTo(-getDragDistance(), smooth, notify);
    }

    public void close() {
        close(true, true);
    }

    public void close(boolean smooth, boolean notify) {
        moveSurfaceTo(0, smooth, notify);
    }

    private View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getBottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom != null ? bottom.getMeasuredWidth() : 0;
    }

    private void moveSurfaceTo(int left, boolean smooth, boolean notify) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth) {
            // The listeners hear about every step from the drag callback while it settles.
            if (dragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            int dx = left - surface.getLeft();
            surface.offsetLeftAndRight(dx);
            if (notify) {
                onSurfaceMoved(surface.getLeft(), surface.getTop());
            } else {
                status = statusOf(surface.getLeft());
            }
            invalidate();
        }
    }

    private Status statusOf(int surfaceLeft) {
        int distance = getDragDistance();
        if (surfaceLeft == 0 || distance == 0) {
            return Status.CLOSED;
        }
        return surfaceLeft == -distance ? Status.OPENED : Status.MIDDLE;
    }

    private void onSurfaceMoved(int left, int top) {
        Status newStatus = statusOf(left);
        Status oldStatus = status;
        status = newStatus;
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            if (oldStatus == Status.CLOSED && newStatus != Status.CLOSED) {
                listener.onStartOpening(this);
            } else if (oldStatus == Status.OPENED && newStatus != Status.OPENED) {
                listener.onStartClosing(this);
            }
            listener.onUpdate(this, left, top);
            if (newStatus == Status.CLOSED && oldStatus != Status.CLOSED) {
                listener.onClosed(this);
            } else if (newStatus == Status.OPENED && oldStatus != Status.OPENED) {
                listener.onOpened(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        View bottomView = getBottomView();
        if (bottomView != null) {
            bottomView.layout(width - bottomView.getMeasuredWidth(), 0, width, bottomView.getMeasuredHeight());
        }
        View surface = getSurfaceView();
        if (surface != null) {
            int surfaceLeft = status == Status.OPENED ? -getDragDistance() : status == Status.MIDDLE ? surface.getLeft() : 0;
            surface.layout(surfaceLeft, 0, surfaceLeft + surface.getMeasuredWidth(), surface.getMeasuredHeight());
        }
        for (OnLayout listener : new ArrayList<>(onLayoutListeners)) {
            listener.doLayout(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A mostly vertical move is left to the scrolling list around this row.
                if (dragHelper.getViewDragState() != ViewDragHelper.STATE_DRAGGING
                        && Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    return false;
                }
                break;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView() && getDragDistance() > 0;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(-getDragDistance(), Math.min(0, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onSurfaceMoved(left, top);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            float minVelocity = dragHelper.getMinVelocity();
            boolean open;
            if (xvel < -minVelocity) {
                open = true;
            } else if (xvel > minVelocity) {
                open = false;
            } else {
                open = releasedChild.getLeft() < -getDragDistance() / 2;
            }
            dragHelper.settleCapturedViewAt(open ? -getDragDistance() : 0, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }
}
