// Stand-in for the SuperSLiM sectioned layout library, not served by any registry here: a
// vertical RecyclerView layout manager for sectioned lists. Each item carries GridSLM.LayoutParams;
// the item at its section's first position is the section header and takes a full-width row; the
// other items of a grid section fill rows of equal-width columns, a plain section one per row.
package com.tonicartos.superslim;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    private final Context context;
    private final Rect decorInsets = new Rect();
    private int anchorPosition;
    private int anchorOffset;
    private int pendingScrollPosition = RecyclerView.NO_POSITION;
    private boolean smoothScrollEnabled;

    public LayoutManager(Context context) {
        this.context = context;
    }

    /** With true, RecyclerView.smoothScrollToPosition animates; otherwise it jumps. */
    public void setSmoothScrollEnabled(boolean smoothScrollEnabled) {
        this.smoothScrollEnabled = smoothScrollEnabled;
    }

    /** Adapter position of the last item that is at least partly visible, or NO_POSITION. */
    public int findLastVisibleItemPosition() {
        int limitTop = getPaddingTop();
        int limitBottom = getHeight() - getPaddingBottom();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedTop(child) < limitBottom && getDecoratedBottom(child) > limitTop) {
                return getPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new GridSLM.LayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new GridSLM.LayoutParams(new RecyclerView.LayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new GridSLM.LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof GridSLM.LayoutParams;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (!smoothScrollEnabled) {
            scrollToPosition(position);
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(context);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        int first = getPosition(getChildAt(0));
        return new PointF(0, targetPosition < first ? -1 : 1);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler);
            anchorPosition = 0;
            anchorOffset = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        if (pendingScrollPosition != RecyclerView.NO_POSITION) {
            anchorPosition = pendingScrollPosition;
            anchorOffset = 0;
            pendingScrollPosition = RecyclerView.NO_POSITION;
        } else if (getChildCount() > 0) {
            View first = getChildAt(0);
            anchorPosition = getPosition(first);
            anchorOffset = rowTop(first) - getPaddingTop();
        }
        anchorPosition = Math.max(0, Math.min(anchorPosition, itemCount - 1));

        detachAndScrapAttachedViews(recycler);
        View anchor = recycler.getViewForPosition(anchorPosition);
        int start = params(anchor).rowStart(anchorPosition);
        recycler.recycleView(anchor);

        int limitBottom = getHeight() - getPaddingBottom();
        int top = getPaddingTop() + anchorOffset;
        int position = start;
        do {
            int[] row = layoutRowDown(recycler, state, position, top);
            position = row[0];
            top = row[1];
        } while (position < itemCount && top < limitBottom);

        int gapTop = firstRowTop() - getPaddingTop();
        if (gapTop > 0) {
            offsetChildrenVertical(-gapTop);
            fillDown(recycler, state, 0);
        }
        int gapBottom = limitBottom - lastRowBottom();
        if (gapBottom > 0 && getPosition(getChildAt(getChildCount() - 1)) == itemCount - 1) {
            scrollBy(-gapBottom, recycler, state);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        int scrolled;
        if (dy > 0) {
            int bottom = fillDown(recycler, state, dy);
            scrolled = Math.min(dy, Math.max(0, bottom - (getHeight() - getPaddingBottom())));
        } else {
            int top = fillUp(recycler, state, -dy);
            scrolled = Math.max(dy, -Math.max(0, getPaddingTop() - top));
        }
        offsetChildrenVertical(-scrolled);
        recycleOutOfBounds(recycler);
        return scrolled;
    }

    /** Adds rows below the last one until extra pixels past the bottom are covered; returns the bottom. */
    private int fillDown(RecyclerView.Recycler recycler, RecyclerView.State state, int extra) {
        int bottom = lastRowBottom();
        int next = getPosition(getChildAt(getChildCount() - 1)) + 1;
        int limit = getHeight() - getPaddingBottom() + extra;
        while (bottom < limit && next < state.getItemCount()) {
            int[] row = layoutRowDown(recycler, state, next, bottom);
            next = row[0];
            bottom = row[1];
        }
        return bottom;
    }

    /** Adds rows above the first one until extra pixels above the top are covered; returns the top. */
    private int fillUp(RecyclerView.Recycler recycler, RecyclerView.State state, int extra) {
        int top = firstRowTop();
        int first = getPosition(getChildAt(0));
        int limit = getPaddingTop() - extra;
        while (top > limit && first > 0) {
            int[] row = layoutRowUp(recycler, first - 1, top);
            first = row[0];
            top = row[1];
        }
        return top;
    }

    /** Lays out the row starting at start with its top at top; returns {next position, row bottom}. */
    private int[] layoutRowDown(RecyclerView.Recycler recycler, RecyclerView.State state, int start, int top) {
        View first = recycler.getViewForPosition(start);
        GridSLM.LayoutParams lp = params(first);
        int columns = lp.columnsAt(start);
        List<View> views = new ArrayList<>();
        views.add(first);
        for (int p = start + 1; p < start + columns && p < state.getItemCount(); p++) {
            View view = recycler.getViewForPosition(p);
            GridSLM.LayoutParams other = params(view);
            if (other.firstPosition != lp.firstPosition || other.columnsAt(p) != columns) {
                recycler.recycleView(view);
                break;
            }
            views.add(view);
        }
        for (View view : views) {
            addView(view);
        }
        int height = placeRow(views, columns, top);
        return new int[]{start + views.size(), top + height};
    }

    /** Lays out the row ending at end with its bottom at bottom; returns {row start, row top}. */
    private int[] layoutRowUp(RecyclerView.Recycler recycler, int end, int bottom) {
        View last = recycler.getViewForPosition(end);
        GridSLM.LayoutParams lp = params(last);
        int start = lp.rowStart(end);
        int columns = lp.columnsAt(end);
        List<View> views = new ArrayList<>();
        for (int p = start; p < end; p++) {
            views.add(recycler.getViewForPosition(p));
        }
        views.add(last);
        for (int i = 0; i < views.size(); i++) {
            addView(views.get(i), i);
        }
        int height = measureRow(views, columns);
        placeRow(views, columns, bottom - height);
        return new int[]{start, bottom - height};
    }

    private int measureRow(List<View> views, int columns) {
        int height = 0;
        for (View view : views) {
            measure(view, columns);
            GridSLM.LayoutParams lp = params(view);
            height = Math.max(height, getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin);
        }
        return height;
    }

    /** Measures and lays out the views of one row from top; returns the row height. */
    private int placeRow(List<View> views, int columns, int top) {
        int height = measureRow(views, columns);
        int cellWidth = contentWidth() / columns;
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            GridSLM.LayoutParams lp = params(view);
            int left = getPaddingLeft() + i * cellWidth + lp.leftMargin;
            int childTop = top + lp.topMargin;
            layoutDecorated(view, left, childTop,
                    left + getDecoratedMeasuredWidth(view), childTop + getDecoratedMeasuredHeight(view));
        }
        return height;
    }

    private void measure(View view, int columns) {
        GridSLM.LayoutParams lp = params(view);
        calculateItemDecorationsForChild(view, decorInsets);
        int horizontal = lp.leftMargin + lp.rightMargin + decorInsets.left + decorInsets.right;
        int vertical = lp.topMargin + lp.bottomMargin + decorInsets.top + decorInsets.bottom;
        int widthSpec;
        if (columns > 1 || lp.sectionManager == GridSLM.ID) {
            int width = Math.max(0, contentWidth() / columns - horizontal);
            widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        } else {
            widthSpec = getChildMeasureSpec(getWidth(), getWidthMode(),
                    getPaddingLeft() + getPaddingRight() + horizontal, lp.width, false);
        }
        int heightSpec = getChildMeasureSpec(getHeight(), getHeightMode(),
                getPaddingTop() + getPaddingBottom() + vertical, lp.height, true);
        view.measure(widthSpec, heightSpec);
    }

    private void recycleOutOfBounds(RecyclerView.Recycler recycler) {
        int limitTop = getPaddingTop();
        int limitBottom = getHeight() - getPaddingBottom();
        int i = 0;
        while (i < getChildCount()) {
            int rowStart = rowStartOf(getChildAt(i));
            int j = i;
            int top = Integer.MAX_VALUE;
            int bottom = Integer.MIN_VALUE;
            while (j < getChildCount() && rowStartOf(getChildAt(j)) == rowStart) {
                top = Math.min(top, rowTop(getChildAt(j)));
                bottom = Math.max(bottom, rowBottom(getChildAt(j)));
                j++;
            }
            if ((bottom <= limitTop || top >= limitBottom) && j - i < getChildCount()) {
                for (int k = j - 1; k >= i; k--) {
                    removeAndRecycleViewAt(k, recycler);
                }
            } else {
                i = j;
            }
        }
    }

    private int rowStartOf(View child) {
        return params(child).rowStart(getPosition(child));
    }

    private int rowTop(View child) {
        return getDecoratedTop(child) - params(child).topMargin;
    }

    private int rowBottom(View child) {
        return getDecoratedBottom(child) + params(child).bottomMargin;
    }

    private int firstRowTop() {
        int top = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            top = Math.min(top, rowTop(getChildAt(i)));
        }
        return top;
    }

    private int lastRowBottom() {
        int bottom = Integer.MIN_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            bottom = Math.max(bottom, rowBottom(getChildAt(i)));
        }
        return bottom;
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private static GridSLM.LayoutParams params(View view) {
        return (GridSLM.LayoutParams) view.getLayoutParams();
    }
}
