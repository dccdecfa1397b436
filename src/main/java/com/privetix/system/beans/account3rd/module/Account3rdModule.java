package com.privetix.system.beans.account3rd.module;

import com.privetix.system.beans.account3rd.IAccount3rd;
import com.privetix.system.beans.account3rd.impl.AccountFacebook;
import com.privetix.system.beans.account3rd.impl.AccountGoogle;
import com.privetix.system.beans.account3rd.impl.AccountTwitter;

import javax.inject.Singleton;

/**
 * Supplies the third-party account implementation for each platform.
 */
public class Account3rdModule {

    /**
     * All three return the same interface type, so only the platform qualifier in each binding key
     * keeps them apart.
     */
    @Singleton
    public IAccount3rd provideFacebook(AccountFacebook facebook)
    {
        return facebook;
    }

    @Singleton
    public IAccount3rd provideTwitter(AccountTwitter twitter)
    {
        return twitter;
    }

    @Singleton
    public IAccount3rd provideGoogle(AccountGoogle google)
    {
        return google;
    }
}
