/*
 * Tracks which adapter positions have an open swipe row and keeps recycled rows in step with that
 * record. bindView attaches one SwipeMemory and one OnLayoutListener to each SwipeLayout and
 * stores them in its tag, so later binds only move their position. SwipeMemory updates
 * openPosition or openPositions as rows start opening or close. OnLayoutListener asks isOpen on
 * each layout pass and opens or closes the row to match. In Single mode, a row that starts opening
 * closes every other tracked layout.
 */
package com.privetix.paidashi.presentation.component.swipe.implments;

import android.view.View;

import com.privetix.paidashi.presentation.component.swipe.SimpleSwipeListener;
import com.privetix.paidashi.presentation.component.swipe.SwipeLayout;
import com.privetix.paidashi.presentation.component.swipe.interfaces.SwipeAdapterInterface;
import com.privetix.paidashi.presentation.component.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

public class SwipeItemMangerImpl {

    /**
     * Defaults to Single and decides everywhere whether the single openPosition or the
     * openPositions set is used.
     */
    private Attributes.Mode mode = Attributes.Mode.Single;

    public final int noPosition = -1;

    protected int openPosition = noPosition;

    protected Set<Integer> openPositions = new HashSet<>();

    /**
     * Every SwipeLayout ever bound; each one is added only once, because later binds find its tag
     * and skip the add.
     */
    protected Set<SwipeLayout> swipeLayouts = new HashSet<>();

    /**
     * Stored in the layout's tag under the swipe layout id, so a rebind can reach the same
     * listeners again.
     */
    class ValueBox {

        SwipeMemory memory;
        OnLayoutListener listener;
        int position;

        ValueBox(int position, SwipeMemory swipeMemory, OnLayoutListener onLayoutListener) {
            this.memory = swipeMemory;
            this.listener = onLayoutListener;
            this.position = position;
        }
    }

    protected SwipeAdapterInterface adapter;

    public SwipeItemMangerImpl(SwipeAdapterInterface adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("SwipeAdapterInterface can not be null");
        }
        this.adapter = adapter;
    }

    /**
     * Must run on every bind, because the row's listeners carry the position they record and
     * restore.
     */
    public void bindView(View view, int position) {
        int resId = adapter.getSwipeLayoutId(position);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(resId);
        if (swipeLayout == null) {
            throw (new IllegalStateException("can not find SwipeLayout in target view"));
        }

        // A missing tag means a fresh layout, so the listeners are added once here and a recycled
        // view never collects duplicates.
        if (swipeLayout.getTag(resId) == null) {
            OnLayoutListener onLayoutListener = new OnLayoutListener(position);
            SwipeMemory swipeMemory = new SwipeMemory(position);
            swipeLayout.addSwipeListener(swipeMemory);
            swipeLayout.addOnLayoutListener(onLayoutListener);
            swipeLayout.setTag(resId, new ValueBox(position, swipeMemory, onLayoutListener));
            swipeLayouts.add(swipeLayout);
        } else {
            // Recycled layout: the existing listeners move to the new position, e.g. a view that
            // showed position 2 and now shows 9 records and restores 9.
            ValueBox valueBox = (ValueBox) swipeLayout.getTag(resId);
            valueBox.memory.setPosition(position);
            valueBox.listener.setPosition(position);
            valueBox.position = position;
        }
    }

    public void closeOthers(SwipeLayout swipeLayout) {
        for (SwipeLayout layout : swipeLayouts) {
            if (layout != swipeLayout) {
                layout.close();
            }
        }
    }

    public boolean isOpen(int position) {
        // 多选模式 返回是否在打开位置中
        if (mode == Attributes.Mode.Multiple) {
            return openPositions.contains(position);
        } else {
            return openPosition == position;
        }
    }

    /**
     * 屏幕布局更新后，恢复打开的SwipeLayout
     */
    class OnLayoutListener implements SwipeLayout.OnLayout {

        private int position;

        OnLayoutListener(int position) {
            this.position = position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void doLayout(SwipeLayout v) {
            // Re-applies the recorded state on each layout pass, so a recycled view now showing a
            // closed position does not stay open.
            if (isOpen(position)) {
                v.open(false, false);
            } else {
                v.close(false, false);
            }
        }
    }

    /**
     * 打开，关闭前后的内存记录
     */
    class SwipeMemory extends SimpleSwipeListener {

        private int position;

        SwipeMemory(int position) {
            this.position = position;
        }

        /**
         * The match check keeps a stale close from erasing a newer record. When row 5 starts
         * opening while row 3 is open, row 3's onClosed either runs before openPosition becomes 5
         * or finds 5 and leaves it, so 5 ends up recorded.
         */
        @Override
        public void onClosed(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple) { // 在多选状态下 关闭后，从集合删除当前记录
                openPositions.remove(position);
            } else if (openPosition == position) { // 单选状态，关闭后，当前位置设为无位置
                openPosition = noPosition;
            }
        }

        @Override
        public void onOpened(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) { // 如果是单选状态，打开后，需要关闭其它item
                closeOthers(layout);
            }
        }

        @Override
        public void onStartOpening(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple) { // 多选状态下，将当前位置添加到集合中
                openPositions.add(position);
            } else { // 单选状态，先关闭其它，并记录当前位置
                closeOthers(layout);
                openPosition = position;
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
