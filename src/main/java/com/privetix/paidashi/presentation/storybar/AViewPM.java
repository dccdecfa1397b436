/*
 * Base for editing panels. The constructor stores the activity and root view, binds annotated
 * fields with ButterKnife against that view, runs the onInit hook, and then registers on the Bus.
 * Because of that order, subclasses can use bound views inside onInit. Bus delivery continues
 * until destroy or unregisterBus is called. markDirty sets the activity's isSeeking flag.
 */
package com.privetix.paidashi.presentation.storybar;

import android.view.View;

import butterknife.ButterKnife;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.presentation.activity.EditStoryActivity;
import com.privetix.paidashi.presentation.component.AbsViewPM;

public abstract class AViewPM extends AbsViewPM {
    protected EditStoryActivity activity2;
    protected View view;

    public AViewPM(EditStoryActivity activity, View view) {
        super(activity);
        this.activity2 = activity;
        this.view = view;
        ButterKnife.bind(this, this.view);
        onInit();
        Bus.register(this);
    }

    protected void onInit() {

    }

    public void unregisterBus() {
        Bus.unregister(this);
    }

    /**
     * Tears the panel down: it no longer receives bus events.
     */
    public void destroy() {
        unregisterBus();
    }

    public void setViewVisibility(int visibility) {
        if (this.view != null) {
            view.setVisibility(visibility);
        }
    }

    public EditStoryActivity getActivity() {
        return activity2;
    }

    protected void markDirty() {
        EditStoryActivity act = getActivity();
        act.isSeeking = true;
    }
}
