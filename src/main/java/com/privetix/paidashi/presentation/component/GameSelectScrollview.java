/*
 * A ScrollView that passes each new vertical scroll position to one optional listener, after the
 * framework has handled the change.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class GameSelectScrollview extends ScrollView {

    private OnScrollListener onScrollListener;

    public GameSelectScrollview(Context context) {
        super(context);
    }

    public GameSelectScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Overriding with public visibility lets code outside the view read the scroll range. The
     * value itself is unchanged.
     */
    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Only y, the new scrollY, is forwarded, and nothing is sent when no listener is set.
        if (onScrollListener != null) {
            onScrollListener.onScroll(y);
        }
    }

    public interface OnScrollListener {

        void onScroll(int scrollY);
    }
}
