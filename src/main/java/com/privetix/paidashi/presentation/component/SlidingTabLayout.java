package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontally scrolling row of tabs, drawn by the SlidingTabStrip it holds.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator colour for the tab at a position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        addView(new SlidingTabStrip(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
