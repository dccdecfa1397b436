/*
 * A PullRefreshLayout whose canChildScrollUp reports whether the refresh target, or a list inside
 * it, can still scroll upward. A target that is a plain container has its direct children searched
 * for an AbsListView or a RecyclerView, and the list found is tested. Otherwise the target itself
 * is tested.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.baoyz.widget.PullRefreshLayout;

public class PaiPullRefreshLayout extends PullRefreshLayout {
    public PaiPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canChildScrollUp() {
        boolean ret = true;
        // Both branches search the same way and differ only in how they test scrolling.
        if(Build.VERSION.SDK_INT < 14){
            AbsListView absListView = null;
            RecyclerView recyclerView = null;
            // 在容器里查找可滚动的列表
            if (!(mTarget instanceof AbsListView) && !(mTarget instanceof RecyclerView) && mTarget instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) mTarget).getChildCount(); i++) {
                    absListView = ((ViewGroup) mTarget).getChildAt(i) instanceof AbsListView ? (AbsListView) ((ViewGroup) mTarget).getChildAt(i) : absListView;
                    recyclerView = ((ViewGroup) mTarget).getChildAt(i) instanceof RecyclerView ? (RecyclerView) ((ViewGroup) mTarget).getChildAt(i) : recyclerView;
                }
            }
            if (absListView != null) {
                // A list counts as scrolled when it has children and either its first visible item
                // is past position 0 or that child's top is above the top padding. Example:
                // position 0 with top -12 and padding 0 gives true. An empty list gives false.
                ret = absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
            } else if (recyclerView != null) {
                ret = recyclerView.getChildCount() > 0
                        && (recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) > 0 || recyclerView.getChildAt(0).getTop() < recyclerView.getPaddingTop());
            } else {
                // Any other target counts as scrolled when its scrollY is above 0.
                ret = mTarget.getScrollY() > 0;
            }

        }else {
            AbsListView absListView = null;
            RecyclerView recyclerView = null;
            // 在容器里查找可滚动的列表
            if (!(mTarget instanceof AbsListView) && !(mTarget instanceof RecyclerView) && mTarget instanceof ViewGroup) {


                for (int i = 0; i < ((ViewGroup) mTarget).getChildCount(); i++) {
                    absListView = ((ViewGroup) mTarget).getChildAt(i) instanceof AbsListView ? (AbsListView) ((ViewGroup) mTarget).getChildAt(i) : absListView;
                    recyclerView = ((ViewGroup) mTarget).getChildAt(i) instanceof RecyclerView ? (RecyclerView) ((ViewGroup) mTarget).getChildAt(i) : recyclerView;
                }
            }

            if(absListView!=null){
                // Direction -1 asks whether the view can scroll up. An AbsListView is checked in
                // preference to a RecyclerView when both are found.
                ret = ViewCompat.canScrollVertically(absListView,-1);
            }else if(recyclerView!=null){
                ret = ViewCompat.canScrollVertically(recyclerView, -1);
            }else {
                ret = ViewCompat.canScrollVertically(mTarget, -1);
            }

        }
        return ret;
    }
}
