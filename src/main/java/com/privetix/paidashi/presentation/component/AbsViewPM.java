/*
 * Base presentation model tied to an Activity: it keeps the activity it was built with for use by
 * subclasses. As an EventDispatcher it can send events, and as an IEventListener it receives them
 * through onEvent, which is empty here.
 */
package com.privetix.paidashi.presentation.component;

import android.app.Activity;

import com.privetix.framework.flash.events.EventDispatcher;
import com.privetix.framework.flash.events.IEvent;
import com.privetix.framework.flash.events.IEventListener;

public class AbsViewPM extends EventDispatcher implements IEventListener {

    protected Activity activity;

    public AbsViewPM(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(IEvent event) {

    }
}
