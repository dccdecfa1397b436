/*
 * A horizontal list view that also acts as an event dispatcher: listeners registered by event type
 * are kept in a private EventDispatcher built with this view as its target, and dispatchEvent
 * forwards to it. The shorter constructors chain to the three-argument one, with hlv_listViewStyle
 * as the default style attribute.
 */
package com.privetix.paidashi.library.presentation.component;

import android.content.Context;
import android.util.AttributeSet;

import com.privetix.framework.flash.events.EventDispatcher;
import com.privetix.framework.flash.events.IDispatcher;
import com.privetix.framework.flash.events.IEvent;
import com.privetix.framework.flash.events.IEventListener;
import com.privetix.paidashi.library.R;

import it.sephiroth.android.library.widget.HListView;

public class HorizontalListView extends HListView implements IDispatcher {

    private EventDispatcher dispatcher = new EventDispatcher(this);

    public HorizontalListView(Context ctx) {
        this(ctx, null);
    }

    public HorizontalListView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, R.attr.hlv_listViewStyle);
    }

    public HorizontalListView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
    }

    public void addEventListener(String type, IEventListener listener) {
        dispatcher.addEventListener(type, listener);
    }

    public void dispatchEvent(IEvent event) {
        dispatcher.dispatchEvent(event);
    }
}
