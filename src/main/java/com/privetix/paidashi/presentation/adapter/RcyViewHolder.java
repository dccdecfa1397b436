/*
 * RecyclerView holder that wraps a ViewHolder built on the same item view, so the item's bound
 * views are reached through content.
 */
package com.privetix.paidashi.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RcyViewHolder extends RecyclerView.ViewHolder {

    ViewHolder content;

    public RcyViewHolder(View itemView, int viewType) {
        super(itemView);

        content =  new ViewHolder(itemView);
    }

}
