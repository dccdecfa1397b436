/*
 * RecyclerView that tracks the last visible item while scrolling and reports two events to an
 * optional callback: a downward scroll, and the list coming to rest with its final item visible.
 * onScrolled detects the layout manager type once, then updates lastVisiblePosition in the way
 * that type needs. onScrollStateChanged compares that position with the last adapter index when
 * scrolling stops. Bottom detection therefore relies on onScrolled having run at least once.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class CustomRecyclerView extends RecyclerView{

    /**
     * Buffer of per-span last positions for a staggered grid, allocated on first use with one slot
     * per span.
     */
    private int[] lastPositions;
    /**
     * Updated on every onScrolled call and read when the scroll state changes.
     */
    private int lastVisiblePosition;
    /**
     * Set on the first scroll and then kept for the view's lifetime.
     */
    private LAYOUT_MANAGER_TYPE layoutManagerType;
    private IRCYActionCallback actionCallback;

    public void setActionCallback(IRCYActionCallback actionCallback){
        this.actionCallback = actionCallback;
    }

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LayoutManager layoutManager = getLayoutManager();
        // 初始化layoutManagerType，布局管理器的类型
        if (layoutManagerType == null) {
            // GridLayoutManager extends LinearLayoutManager, so grid managers pass this check and
            // are handled as LINEAR.
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                // Any other layout manager makes the first scroll throw.
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        // 获得最后一个可见item position
        switch (layoutManagerType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                // The furthest position across spans counts as last visible. For example, spans
                // reporting 10 and 12 give 12.
                lastVisiblePosition = findMaxPosition(lastPositions);
                break;
        }
        // Only downward moves larger than 1 pixel trigger onScrollDown. Upward scrolls never do.
        if (dy > 1) {
            if(actionCallback != null)
                actionCallback.onScrollDown();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        // 当不滚动时
        int visibleItemCount = layoutManager.getChildCount();
        // The index of the final item. For example, 20 items give 19, and the bottom counts as
        // reached when lastVisiblePosition equals it.
        int totalItemCount = layoutManager.getItemCount() - 1;
        // Requires at least one child on screen and an idle state, so an empty list or a scroll
        // still in motion never reports the bottom.
        if (visibleItemCount > 0 && state == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == totalItemCount) {
            if(actionCallback != null)
                actionCallback.onReachBottom();
        }
    }

    //找到各个列(行)最后一个可见的item position中最大的position
    private int findMaxPosition(int[] positions) {
        // positions must hold at least one entry. Starting from the first value, each larger value
        // replaces max.
        int max = positions[0];
        for (int value : positions) {
            max = value > max ? value : max;
        }
        return max;
    }

    public interface IRCYActionCallback{
        void onReachBottom();
        void onScrollDown();
    }

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR, GRID, STAGGERED_GRID
    }
}
