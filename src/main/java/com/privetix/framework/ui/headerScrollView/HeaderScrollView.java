/*
 * Lays out a header, a middle area and a content area in a vertical LinearLayout, and lets the
 * header's height move between a minimum and a maximum, driven by vertical drags or a timed
 * animation. The outer onInterceptTouchEvent watches every gesture but always returns false.
 * Instead it resizes the header and sets the shared intercepting flag, which the three inner
 * containers return from their own onInterceptTouchEvent, so they take the gesture from their
 * children while the header moves. When the finger lifts, the header animates to whichever end is
 * nearer. An optional IScrollableView decides whether a drag starting inside it scrolls its
 * content or the header.
 */
package com.privetix.framework.ui.headerScrollView;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privetix.aplibrary.R;

/**
 * 带头部滑动的滑动控件
 *
 */
public class HeaderScrollView extends FrameLayout {
    /**
     * Kept within minHeight..maxHeight by setCurrentHeaderHeight, the only place that changes it
     * after construction.
     */
    private int currentHeight;
    private int maxHeight;
    private int minHeight;
    private int duration;
    /**
     * Raw screen Y of the ACTION_DOWN; every move is measured against it.
     */
    private float downY;
    /**
     * Header height at ACTION_DOWN; a drag sets the height to this plus the finger's travel.
     */
    private int startHeight;
    private IScrollableView scrollableView;
    private View scrollableRawView;
    private CountDownTimer scrollAnimator;
    private boolean scrollableAtTop;
    /**
     * Snapshots taken at ACTION_DOWN that decide whether a drag in their direction claims the
     * gesture.
     */
    private boolean headerAtMaxOnDown;
    private boolean headerAtMinOnDown;
    /**
     * Stays false until the finger has moved 10 px from downY.
     */
    private boolean dragStarted;
    private boolean touchInsideScrollable;
    /**
     * The inner containers read this during the same dispatch, because a parent's
     * onInterceptTouchEvent runs before the event reaches its children.
     */
    private boolean intercepting = false;
    private boolean canScrollHeader = true;// 是否可以移动顶部

    private Container headerContainer;
    /**
     * 同一层的控件，和顶部滑动控件在同一层
     */
    private MiddleContentContainer middleContainer;
    private ContentContainer contentContainer;
    private IOnHearderHeightChangedListnenr heightChangedListener;

    public interface IOnHearderHeightChangedListnenr {
        public void onHeaderHeightChanged(int currentHeight);
    }

    public HeaderScrollView(Context context) {
        this(context, null);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        currentHeight = 200;
        maxHeight = 200;
        minHeight = 0;
        duration = 200;
        intercepting = false;
        canScrollHeader = true;
        // The defaults set above are replaced by the attribute values; duration falls back to 1000
        // ms here, not 200.
        TypedArray atts = context.obtainStyledAttributes(attrs,
                R.styleable.HeaderScrollView);
        maxHeight = atts.getDimensionPixelSize(
                R.styleable.HeaderScrollView_header_max_height, 200);
        minHeight = atts.getDimensionPixelSize(
                R.styleable.HeaderScrollView_header_min_height, 0);
        duration = atts.getInt(R.styleable.HeaderScrollView_header_duration,
                1000);
        atts.recycle();
        // The header starts fully expanded; buildLayout needs maxHeight already read because the
        // header is added at that height.
        currentHeight = maxHeight;
        buildLayout();
    }

    private void buildLayout() {
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT for both width and height.
        this.addView(contentLayout, -1, -1);
        headerContainer = new Container(getContext());
        contentLayout.addView(headerContainer, -1, maxHeight);
        middleContainer = new MiddleContentContainer(getContext());
        contentLayout.addView(middleContainer, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        contentContainer = new ContentContainer(getContext());
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT height makes the content fill the space left below the header and middle
        // area.
        contentLayout.addView(contentContainer, params);

    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public ViewGroup getMiddleContentContainer() {
        return middleContainer;
    }

    /**
     * 获得最大高度
     */
    public int getMaxHeaderHeight() {
        return maxHeight;
    }

    /**
     * 设定最大高度
     */
    public void setMaxHeaderHeight(int maxHeight) {
        // Values at or below the minimum are ignored so the range stays non-empty; a larger
        // maximum does not expand the header, only a smaller one shrinks it.
        if (maxHeight <= this.minHeight) {
            return;
        }
        if (this.maxHeight == maxHeight) {
            return;
        } else {
            this.maxHeight = maxHeight;
        }
        if (currentHeight > this.maxHeight) {
            setCurrentHeaderHeight(this.maxHeight);
        }
    }

    /**
     * 获得设定的顶部容器的最小高度
     *
     * @return 最小高度
     */
    public int getMinHeaderHeight() {
        return minHeight;
    }

    /**
     * 设定顶部容器的最小高度
     */
    public void setMinHeaderHeight(int minHeight) {
        // Values at or above the maximum are ignored; a smaller minimum does not collapse the
        // header, only a larger one raises it.
        if (minHeight >= this.maxHeight) {
            return;
        }
        if (this.minHeight == minHeight) {
            return;
        } else {
            this.minHeight = minHeight;
        }
        if (currentHeight < this.minHeight) {
            setCurrentHeaderHeight(this.minHeight);
        }
    }

    /**
     * 顶部容器是否被滑到最低
     *
     * @return true: 如果等于最小高度. false:不等于最小高度
     */
    public boolean isHeaderAtMin() {
        return currentHeight == minHeight;
    }

    /**
     * 顶部容器是否被滑动至最大
     *
     * @return true:如果当前高度等于最大高度. false:不等于最大高度
     */
    public boolean isHeaderAtMax() {
        return currentHeight == maxHeight;
    }

    /**
     * 折叠头部，将header滑动至最小高度
     */
    public void collapseHeader() {
        if (!isHeaderAtMin()) {
            animateHeader(true);
        }
    }

    /**
     * 展开header，将header滑动至最大位置
     */
    public void expandHeader() {
        if (!isHeaderAtMax()) {
            animateHeader(false);
        }
    }

    /**
     * 设定当前是否可以滑动顶部header view
     */
    public void setCanScrollHeader(boolean canScrollHeader) {
        this.canScrollHeader = canScrollHeader;
    }

    /**
     * Cancelling first keeps two timers from writing the height at once.
     */
    private void animateHeader(boolean collapse) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        // 目标
        final float targetHeight = (collapse ? minHeight : maxHeight);
        final float start = currentHeight;
        // Pixels per millisecond of linear movement: from 200 to 0 over 1000 ms the step is -0.2,
        // so 500 ms in the height is 100.
        final float step = (targetHeight - start) / duration;
        // Ticks about every 20 ms; onFinish sets the exact target because the last tick may stop
        // short of it.
        scrollAnimator = new CountDownTimer(duration, 20) {

            @Override
            public void onTick(long millisUntilFinished) {
                long elap = duration - millisUntilFinished;
                setCurrentHeaderHeight((int) (start + step * elap));
            }

            @Override
            public void onFinish() {
                setCurrentHeaderHeight((int) targetHeight);
                scrollAnimator = null;
            }
        };
        scrollAnimator.start();

    }

    /**
     * 设定当前顶部改变的时间时长
     *
     * @param duration 时长 毫秒
     */
    public void setHeaderDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 设定当前顶部滑动的高度
     */
    public void setCurrentHeaderHeight(int currentHeight) {
        // Out-of-range values are dropped rather than clamped, so callers must clamp first, as the
        // drag code does.
        if (currentHeight > this.maxHeight || currentHeight < this.minHeight) {
            return;
        }
        if (this.currentHeight == currentHeight) {
            return;
        } else {
            this.currentHeight = currentHeight;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContainer
                .getLayoutParams();
        lp.height = this.currentHeight;
        headerContainer.setLayoutParams(lp);
        // The listener fires only on an actual change, after the new height is applied to the
        // layout.
        if (heightChangedListener != null) {
            heightChangedListener
                    .onHeaderHeightChanged(this.currentHeight);
        }
    }

    /**
     * 设置该类被移动的滑动试图
     *
     * @param scrollableView 试图
     */
    public void setScrollableView(IScrollableView scrollableView) {
        this.scrollableView = scrollableView;
        if (this.scrollableView != null) {
            // The IScrollableView must also be a View, because it is cast to one to read its
            // screen position.
            scrollableRawView = (View) scrollableView;
        } else {
            scrollableRawView = null;
        }
    }

    /**
     * 设定当高度改变的时候调用的
     *
     * @param l 　如果头部高度改变了，则进行调用
     */
    public void setOnHearderHeightChangedListnenr(
            IOnHearderHeightChangedListnenr l) {
        heightChangedListener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling disabled, the flag is cleared so the containers pass every event to their
        // children.
        if (!canScrollHeader) {
            intercepting = false;
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any running animation, so the finger takes over from the current
                // height.
                if (scrollAnimator != null) {
                    scrollAnimator.cancel();
                    scrollAnimator = null;
                }
                downY = ev.getRawY();
                dragStarted = false;
                if (this.scrollableView != null) {
                    int[] loc = new int[2];
                    scrollableRawView.getLocationOnScreen(loc);
                    // Only the top edge is compared, so any touch below the scrollable view's top
                    // counts as inside it.
                    touchInsideScrollable = (downY > loc[1]);
                    scrollableAtTop = scrollableView.isTop();
                } else {
                    touchInsideScrollable = false;
                    // Without a scrollable view, every drag may move the header.
                    scrollableAtTop = true;
                }
                startHeight = currentHeight;
                headerAtMaxOnDown = isHeaderAtMax();
                headerAtMinOnDown = isHeaderAtMin();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int d = currentHeight;
                // The snap threshold is the midpoint; with min 0 and max 200, heights below 100
                // collapse and 100 or more expand.
                if (d < minHeight + ((maxHeight - minHeight) >> 1)) {
                    collapseHeader();
                } else {
                    expandHeader();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragStarted) {
                    // Moves under 10 px count as a tap, so the children keep the events.
                    if (Math.abs(ev.getRawY() - downY) < 10.0f) {
                        intercepting = false;
                        return false;
                    } else {
                        dragStarted = true;
                    }
                }
                if (ev.getRawY() < downY) {
                    // A drag starting inside a scrollable view that is not at its top scrolls that
                    // view, not the header.
                    if (touchInsideScrollable
                            && (!scrollableAtTop)
                    ) {
                        intercepting = false;
                        return false;
                    }
                    // For example, startHeight 200 and a finger 50 px above downY gives 150;
                    // results below the minimum are clamped.
                    final int d1 = (int) (startHeight + ev.getRawY() - downY);
                    setCurrentHeaderHeight(d1 < minHeight ? minHeight : d1);
                    // If the header was already at its minimum at touch-down, the flag stays off
                    // and the content gets the upward drag; otherwise the containers take it.
                    if (!headerAtMinOnDown) {
                        intercepting = true;
                        return false;
                    }
                } else if (ev.getRawY() > downY) {
                    if (touchInsideScrollable
                            && (!scrollableAtTop)
                    ) {
                        intercepting = false;
                        return false;
                    }
                    final int d1 = (int) (startHeight + ev.getRawY() - downY);
                    // Clamped at the maximum; a header already at full height at touch-down leaves
                    // the downward drag to the content.
                    setCurrentHeaderHeight(d1 > maxHeight ? maxHeight : d1);
                    if (!headerAtMaxOnDown) {
                        intercepting = true;
                        return false;
                    }
                }
                break;
        }

        // Returning false throughout means this view never handles the touch itself; only the flag
        // changes which view does.
        intercepting = false;
        return false;
    }

    /**
     * Each of the three containers returns the shared flag from onInterceptTouchEvent and consumes
     * ACTION_DOWN itself, so it stays the touch target even when no child takes the down; this
     * keeps later moves of the gesture passing through the outer onInterceptTouchEvent.
     */
    private class ContentContainer extends LinearLayout {

        public ContentContainer(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return intercepting;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }

    /**
     * Same touch handling as ContentContainer, applied to the header area.
     */
    private class Container extends FrameLayout {

        public Container(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return intercepting;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }

    /**
     * Same touch handling as ContentContainer, applied to the middle area.
     */
    private class MiddleContentContainer extends FrameLayout {

        public MiddleContentContainer(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return intercepting;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }
}
