package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginer;
import com.privetix.system.beans.loginer.ILoginerBy3rd;
import com.privetix.system.beans.loginer.ILoginerByAndroidId;
import com.privetix.system.beans.loginer.ILoginerByToken;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByFacebook;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByToken;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByTwitter;
import com.privetix.system.beans.loginer.impl.PrivetixLoginer;
import com.privetix.system.beans.loginer.impl.PrivetixLoginerByAndroidId;
import com.privetix.system.beans.loginer.impl.TestLoginerByGoogle;
import com.privetix.system.module.QualifierPlatform;

import dagger.Module;
import dagger.Provides;

/**
 * Binds each loginer interface to the implementation used by the Privetix log-in action.
 */
@Module(complete = false, library = true)
public class PrivetixLoginerModule {

    @Provides
    public ILoginer provideILoginer(PrivetixLoginer loginer) {
        return loginer;
    }

    @Provides
    public ILoginerByAndroidId provideILoginerAid(PrivetixLoginerByAndroidId loginer) {
        return loginer;
    }

    @Provides
    @QualifierPlatform.facebook
    public ILoginerBy3rd provideILoginer3rd(GoplayLoginerByFacebook loginer) {
        return loginer;
    }

    @Provides
    @QualifierPlatform.twitter
    public ILoginerBy3rd provideILoginer3rd(GoplayLoginerByTwitter loginer) {
        return loginer;
    }

    @Provides
    @QualifierPlatform.google
    public ILoginerBy3rd provideILoginer3rd(TestLoginerByGoogle loginer) {
        return loginer;
    }

    @Provides
    public ILoginerByToken provideILoginer3rd(GoplayLoginerByToken loginer) {
        return loginer;
    }
}
