package com.privetix.system.beans.appshare.impl;

import android.content.Context;

import com.privetix.framework.core.QualifierApplicationContext;
import com.privetix.framework.helper.SharedPreferencesHelper;
import com.privetix.system.beans.appshare.IAppshare;

import javax.inject.Inject;

/**
 * Keeps the shared values in the preferences file named by getCommonName.
 */
public abstract class CommonInfoManager implements IAppshare {

    @Inject
    @QualifierApplicationContext.applicatonContext
    Context context;

    @Override
    public void put(String key, String value) {
        SharedPreferencesHelper.putString(context, getCommonName(), key, value);
    }

    @Override
    public String get(String key) {
        return SharedPreferencesHelper.getString(context, getCommonName(), key, null);
    }

    protected abstract String getCommonName();
}
