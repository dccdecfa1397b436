package com.privetix.framework.core;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the application context under the QualifierApplicationContext qualifier.
 */
@Module(library = true)
public class BaseApplicationContextModule {
    private Context context;

    public BaseApplicationContextModule(Context context) {
        this.context = context;
    }

    @Provides
    @QualifierApplicationContext.applicatonContext
    Context provideAppContext() {
        return this.context;
    }

    public Context getContext() {
        return this.context;
    }
}
