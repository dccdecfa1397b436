/*
 * Supplies CacheImpl objects to the Dagger object graph through field injection. The linker must
 * call attach first, which resolves the SharedPreferences binding qualified by the name "cache".
 * Only then can get build a CacheImpl with its no-argument constructor and fill its prefs field
 * through injectMembers.
 */
package com.privetix.framework.beans.net.impl;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class CacheImpl$$InjectAdapter extends Binding<CacheImpl>
        implements Provider<CacheImpl>, MembersInjector<CacheImpl> {
    private Binding<SharedPreferences> prefs;

    public CacheImpl$$InjectAdapter() {
        // The false argument marks the binding as not a singleton, so each get call creates a new
        // CacheImpl.
        super("com.privetix.framework.beans.net.impl.CacheImpl", "members/com.privetix.framework.beans.net.impl.CacheImpl", false, CacheImpl.class);
    }

    @Override
    public void attach(Linker linker) {
        prefs = (Binding<SharedPreferences>) linker.requestBinding("@javax.inject.Named(value=cache)/android.content.SharedPreferences", CacheImpl.class, getClass().getClassLoader());
    }

    @Override
    public CacheImpl get() {
        CacheImpl result = new CacheImpl();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(CacheImpl object) {
        object.prefs = prefs.get();
    }
}
