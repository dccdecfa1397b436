package com.privetix.framework.core;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the activity passed to ObjectGraphManager.createActivityGraph.
 */
@Module(library = true)
public class BaseActivityModule {
    private Activity activity;

    public BaseActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return this.activity;
    }

    public Activity getActivity() {
        return this.activity;
    }
}
