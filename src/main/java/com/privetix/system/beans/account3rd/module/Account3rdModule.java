/*
 * Binds each platform qualifier to its concrete account class, typed as IAccount3rd. Each provider
 * returns its argument unchanged, so the object bound is the concrete instance the graph builds.
 */
package com.privetix.system.beans.account3rd.module;

import com.privetix.system.beans.account3rd.IAccount3rd;
import com.privetix.system.beans.account3rd.impl.AccountFacebook;
import com.privetix.system.beans.account3rd.impl.AccountGoogle;
import com.privetix.system.beans.account3rd.impl.AccountTwitter;
import com.privetix.system.module.QualifierPlatform;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Supplies the third-party account implementation for each platform.
 */
@Module(complete = false, library = true)
public class Account3rdModule {

    @Provides
    @Singleton
    @QualifierPlatform.facebook
    public IAccount3rd provideFacebook(AccountFacebook facebook)
    {
        return facebook;
    }

    @Provides
    @Singleton
    @QualifierPlatform.twitter
    public IAccount3rd provideTwitter(AccountTwitter twitter)
    {
        return twitter;
    }

    @Provides
    @Singleton
    @QualifierPlatform.google
    public IAccount3rd provideGoogle(AccountGoogle google)
    {
        return google;
    }
}
