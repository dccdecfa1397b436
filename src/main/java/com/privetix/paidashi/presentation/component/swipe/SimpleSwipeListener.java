/*
 * Gives every SwipeLayout.SwipeListener callback an empty body, so a subclass can override only
 * the swipe events it needs and ignore the rest.
 */
package com.privetix.paidashi.presentation.component.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {
    @Override
    public void onOpened(SwipeLayout layout) {}
    @Override
    public void onClosed(SwipeLayout layout) {}
    @Override
    public void onStartOpening(SwipeLayout layout) {}
    @Override
    public void onStartClosing(SwipeLayout layout) {}
    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {}
    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {}
}
