/*
 * Plain holder base that binds its subclass's annotated view fields from the given item view when
 * constructed.
 */
package com.privetix.paidashi.presentation.adapter;

import android.view.View;

import butterknife.ButterKnife;

public abstract class InjectViewHolder {

    public InjectViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
