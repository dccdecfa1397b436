/*
 * Returns the id of the SwipeLayout inside a row, which also serves as its tag key.
 */
package com.privetix.paidashi.presentation.component.swipe.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeLayoutId(int position);
}
