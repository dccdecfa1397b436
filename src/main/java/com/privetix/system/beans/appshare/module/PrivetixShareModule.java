package com.privetix.system.beans.appshare.module;

import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.beans.appshare.impl.PrivetixShare;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies {@link PrivetixShare} as the {@link IAppshare} implementation.
 */
@Module(complete = false, library = true)
public class PrivetixShareModule {

    @Provides
    public IAppshare provideAipaishare(PrivetixShare aipaishare) {
        return aipaishare;
    }
}
