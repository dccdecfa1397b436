package com.privetix.framework.core;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the Application passed to ObjectGraphManager.init.
 */
@Module(library = true)
public class BaseApplicationModule {
    private Application application;

    public BaseApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return this.application;
    }

    public Application getApplication() {
        return this.application;
    }
}
