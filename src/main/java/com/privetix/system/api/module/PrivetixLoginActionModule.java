package com.privetix.system.api.module;

import com.privetix.system.api.ILogin;
import com.privetix.system.api.impl.PrivetixLoginAction;
import com.privetix.system.beans.account.module.PrivetixAccountModule;
import com.privetix.system.beans.appshare.module.PrivetixShareModule;
import com.privetix.system.beans.cookie.module.PrivetixCookieManagerModule;
import com.privetix.system.beans.loginer.module.PrivetixLoginerModule;

import dagger.Module;
import dagger.Provides;

@Module(
        includes = {
                PrivetixLoginerModule.class,
                PrivetixShareModule.class,
                PrivetixAccountModule.class,
                PrivetixCookieManagerModule.class
        },
        complete = false,
        library = true
)
public class PrivetixLoginActionModule {

    @Provides
    public ILogin provideLogin(PrivetixLoginAction action) {
        return action;
    }
}
