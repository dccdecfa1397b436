/*
 * Base layout for a floating bar that the user drags and that snaps to a screen edge on release.
 * onInterceptTouchEvent records where a touch starts; once movement from the last point passes the
 * touch slop, it sets dragging and takes over the gesture. onTouchEvent then moves the bar by the
 * finger's delta through the subclass's moveTo and getPosition, copying the result into the shared
 * RecorderBarPosition. On up or cancel after a drag, the position is snapped using screen and
 * panel sizes, and the subclass's snapToEdge places the bar. initPosition runs once, on the first
 * layout.
 */
package com.privetix.paidashi.library.infrastructure.recorderbar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.privetix.framework.utils.Dimension;
import com.privetix.framework.utils.SystemUtil;

public abstract class DraggableFrameLayout extends FrameLayout {
    /**
     * Must be set through setRecorderBarViewPosition before any drag, because onTouchEvent writes
     * x and y into it and calls snapToScreenEdge on it.
     */
    protected RecorderBarPosition position;
    protected boolean dragging; // 是否在拖动中
    protected int downRawX;
    protected int downRawY;
    private int[] currentPosition;
    private int startX = 0;
    private int startY = 0;
    /**
     * Makes initPosition run on the first onLayout only, when the view has been laid out.
     */
    private boolean inited = false;
    private int lastRawX;
    private int lastRawY;
    private int touchSlop;

    public DraggableFrameLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!inited) {
            inited = true;
            initPosition();
        }
    }

    public boolean getInited() {
        return inited;
    }

    public void setRecorderBarViewPosition(RecorderBarPosition position) {
        this.position = position;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // 已在拖动中的移动事件直接拦截
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        }
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getRawX();
                int y = (int) ev.getRawY();
                int dY = Math.abs(lastRawY - y);
                int dX = Math.abs(lastRawX - x);
                // Each axis is checked on its own against the last recorded point; with a slop of
                // 8 px, a 10 px horizontal move starts a drag.
                if (dX > touchSlop || dY > touchSlop) {
                    dragging = true;
                    lastRawY = y;
                    lastRawX = x;
                    ViewParent p = getParent();
                    if (p != null) {
                        p.requestDisallowInterceptTouchEvent(true);
                    }

                    // The bar's current position becomes the baseline that later deltas are added
                    // to.
                    currentPosition = getPosition();
                    startX = currentPosition[0];
                    startY = currentPosition[1];
                }
                break;
        }
        // Returning true takes the rest of the gesture from the children; below the slop, taps
        // still reach them.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // In landscape, the navigation bar height is added to the screen width passed
                    // to snapToScreenEdge.
                    if (SystemUtil.getScreenWidth(getContext()) > SystemUtil.getScreenHeight(getContext())) {
                        position.snapToScreenEdge(SystemUtil.getScreenWidth(getContext()) + SystemUtil.getNavigationBarHeight(getContext()), SystemUtil.getScreenHeight(getContext()),
                                getPanelWidth(), getPanelHeight());
                    } else {
                        position.snapToScreenEdge(SystemUtil.getScreenWidth(getContext()), SystemUtil.getScreenHeight(getContext()),
                                getPanelWidth(), getPanelHeight());
                    }

                    // The dock side is read from the subclass after snapToScreenEdge has changed
                    // the position, and is passed with the snapped y.
                    boolean isDocked = isLeftDocked();
                    snapToEdge(position.y, isDocked);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the down, so the start point and baseline are
                // recorded here instead.
                dragging = false;
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;
                ViewParent p = getParent();
                if (p != null) {
                    p.requestDisallowInterceptTouchEvent(true);
                }

                currentPosition = getPosition();
                startX = currentPosition[0];
                startY = currentPosition[1];
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getRawY();
                int x = (int) event.getRawX();
                int dY = Math.abs(lastRawY - y);
                int dX = Math.abs(lastRawX - x);
                // Once set, dragging stays true until up or cancel.
                if (!dragging && (dY > touchSlop || dX > touchSlop)) {

                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }

                    dragging = true;
                }

                if (dragging) {
                    // The delta is measured from the previous event, not from the down point. Raw
                    // x going 300 to 312 from a bar at 100 calls moveTo(112); then 312 to 320
                    // calls moveTo(120).
                    int deltaX = x - lastRawX;
                    int deltaY = y - lastRawY;
                    moveTo(startX + deltaX, startY + deltaY);

                    // The baseline is re-read after each move, so the next delta starts from where
                    // the bar actually ended up.
                    currentPosition = getPosition();
                    startX = currentPosition[0];
                    startY = currentPosition[1];
                    position.x = startX;
                    position.y = startY;
                    lastRawY = y;
                    lastRawX = x;
                }
                break;

        }
        // Always consumes, so the whole gesture keeps coming here.
        return true;
    }

    public abstract void initPosition();

    protected abstract int[] getPosition();

    /**
     * Half of the screen height minus the status bar, plus 20 dp. With a height of 1920, a status
     * bar of 60 and 20 dp equal to 60 px, this gives 930 + 60 = 990.
     */
    protected int getDefaultY() {
        return (SystemUtil.getScreenHeight(getContext()) - SystemUtil.getStatusBarHeight(getContext())) / 2 + Dimension.dpToPx(20, getContext());
    }

    protected abstract void moveTo(int x, int y);

    protected abstract int getPanelWidth();

    protected abstract int getPanelHeight();

    protected abstract void onDragEnd();

    protected abstract boolean isLeftDocked();

    protected abstract void snapToEdge(int y, boolean isDocked);
}
