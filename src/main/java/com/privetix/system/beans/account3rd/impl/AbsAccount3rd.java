/*
 * Stores one third-party token and its expiry in shared preferences, under the name each subclass
 * returns from getPrefsName. Separate instances of one subclass therefore read the same state. The
 * injected context must be set before any method is called.
 */
package com.privetix.system.beans.account3rd.impl;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.framework.helper.SharedPreferencesHelper;
import com.privetix.system.beans.account3rd.IAccount3rd;

import javax.inject.Inject;

public abstract class AbsAccount3rd implements IAccount3rd {
    @Inject
    Context context;

    @Override
    public boolean isLoggedIn() {
        // True only while the current time is at or before the stored expiry and the token is
        // non-empty. With nothing saved, the expiry reads 0 and the result is false. For example,
        // an expiry of 1000 gives true at time 900 and false at 1001.
        boolean result = System.currentTimeMillis() <= getExpiry() && !TextUtils.isEmpty
                (SharedPreferencesHelper.getString(context, getPrefsName(), "token", null));
        return result;
    }

    @Override
    public String getToken() {
        String token = SharedPreferencesHelper.getString(context, getPrefsName(), "token", null);
        return token;
    }

    public long getExpiry() {
        long expiry = SharedPreferencesHelper.getLong(context, getPrefsName(), "expires", 0L);
        return expiry;
    }

    @Override
    public void saveToken(String token, long expires) {
        SharedPreferencesHelper.putString(context, getPrefsName(), "token", token);
        SharedPreferencesHelper.putLong(context, getPrefsName(), "expires", expires);
    }

    @Override
    public void clearToken() {
        SharedPreferencesHelper.putString(context, getPrefsName(), "token", "");
        SharedPreferencesHelper.putLong(context, getPrefsName(), "expires", 0L);
    }

    protected abstract String getPrefsName();
}
