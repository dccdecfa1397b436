package com.privetix.paidashi.presentation.adapter;

import android.view.View;

/**
 * A list holder that BusAdapter registers on the Bus, so each row receives every posted event on
 * the main thread and keeps the ones that concern it.
 */
public abstract class BusViewHolder extends InjectViewHolder {

    public BusViewHolder(View itemView) {
        super(itemView);
    }

    public abstract <T> void onEventMainThread(T event);
}
