/*
 * RecyclerView holder base whose constructor binds a subclass's annotated fields to views inside
 * itemView through ButterKnife. The fields are ready by the time subclass construction continues.
 */
package com.privetix.paidashi.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class InjectRecycleViewHolder extends RecyclerView.ViewHolder {
    public InjectRecycleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
