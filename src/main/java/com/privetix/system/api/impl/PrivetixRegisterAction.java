/*
 * Holds the account, app-share, application context, lazily created register-by-Android-ID helper
 * and cookie manager that Dagger fills in after the empty constructor runs; the class declares no
 * methods of its own.
 */
package com.privetix.system.api.impl;

import android.content.Context;

import com.privetix.system.api.IRegister;
import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.beans.register.IRegisterByAndroidId;

import dagger.Lazy;

import javax.inject.Inject;

public class PrivetixRegisterAction implements IRegister {

    @Inject
    IPrivetixAccount account;
    @Inject
    IAppshare appShare;
    @Inject
    Context context;
    @Inject
    Lazy<IRegisterByAndroidId> registerByAndroidId;
    @Inject
    ICookieManager cookieManager;

    @Inject
    public PrivetixRegisterAction() {

    }

}
