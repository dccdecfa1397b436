/*
 * Adapter whose view holders subscribe to the Bus when first bound. Each holder is remembered so a
 * screen can unsubscribe and resubscribe them all together. A holder enters the list only on first
 * registration, so the list grows with the number of distinct holders.
 */
package com.privetix.paidashi.presentation.adapter;

import android.content.Context;

import com.privetix.framework.mvc.Bus;

import java.util.ArrayList;
import java.util.List;

public abstract class BusAdapter<E,V extends BusViewHolder> extends BaseAdapter<E,V> {
    private List<V> holders;

    public BusAdapter(Context context) {
        super(context);
        this.holders = new ArrayList<>();
    }

    @Override
    protected void bindViewHolder(V holder, E item) {
        // Already-subscribed holders are skipped; the contains check keeps a holder from being
        // listed twice when it is rebound after unregisterHolders.
        if(!Bus.isRegistered(holder)){
            Bus.register(holder);

            if(!holders.contains(holder))
                holders.add(holder);
        }
    }

    /**
     * Holders stay in the list after this, so registerHolders can subscribe them again.
     */
    public void unregisterHolders(){
        for (BusViewHolder holder : holders) {
            Bus.unregister(holder);
        }
    }

    public void registerHolders() {
        for (BusViewHolder holder : holders) {
            if(!Bus.isRegistered(holder))
                Bus.register(holder);
        }
    }
}
