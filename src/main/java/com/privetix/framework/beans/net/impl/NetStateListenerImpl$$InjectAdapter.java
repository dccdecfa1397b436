/*
 * Supplies NetStateListenerImpl objects to the Dagger graph. attach must run before get or
 * injectMembers, because it looks up the Context binding that carries the application-context
 * qualifier. injectMembers then copies that Context into the new object's context field, which
 * register and unregister later use to add and remove the broadcast receiver.
 */
package com.privetix.framework.beans.net.impl;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class NetStateListenerImpl$$InjectAdapter extends Binding<NetStateListenerImpl>
        implements Provider<NetStateListenerImpl>, MembersInjector<NetStateListenerImpl> {
    private Binding<Context> context;

    public NetStateListenerImpl$$InjectAdapter() {
        // Not a singleton, so each get creates a separate listener with its own receiver and its
        // own registration flag.
        super("com.privetix.framework.beans.net.impl.NetStateListenerImpl", "members/com.privetix.framework.beans.net.impl.NetStateListenerImpl", false, NetStateListenerImpl.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", NetStateListenerImpl.class, getClass().getClassLoader());
    }

    @Override
    public NetStateListenerImpl get() {
        NetStateListenerImpl result = new NetStateListenerImpl();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(NetStateListenerImpl object) {
        object.context = context.get();
    }
}
