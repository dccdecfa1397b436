/*
 * Base RecyclerView adapter for rows that hold a SwipeLayout, giving each adapter its own swipe
 * item manager.
 */
package com.privetix.paidashi.presentation.component.swipe.adapters;

import android.support.v7.widget.RecyclerView;

import com.privetix.paidashi.presentation.component.swipe.implments.SwipeItemMangerImpl;
import com.privetix.paidashi.presentation.component.swipe.interfaces.SwipeAdapterInterface;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements SwipeAdapterInterface {

    /**
     * Subclasses pass each bound row to bindView on this manager.
     */
    public SwipeItemMangerImpl itemManager = new SwipeItemMangerImpl(this);
}
