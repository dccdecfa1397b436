/*
 * Dagger 1 binding that builds MsgAlertBuilder_4SDK and fills its three @Inject fields. attach
 * resolves three bindings when the graph links: the Activity, the Context qualified by
 * packageContext, and the Class qualified by msgAlertAdapterClass. get() creates a builder with
 * the no-argument constructor and passes it to injectMembers, which copies each binding's current
 * value into the matching field. The singleton flag is false, so every request gets a new builder.
 */
package com.privetix.framework.beans.msgAlert.impl;

import android.app.Activity;
import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class MsgAlert_4SDK$MsgAlertBuilder_4SDK$$InjectAdapter extends Binding<MsgAlert_4SDK.MsgAlertBuilder_4SDK> implements MembersInjector<MsgAlert_4SDK.MsgAlertBuilder_4SDK>, Provider<MsgAlert_4SDK.MsgAlertBuilder_4SDK> {
    private Binding<Activity> activityBinding;
    private Binding<Class> adapterClassBinding;
    private Binding<Context> contextBinding;

    public MsgAlert_4SDK$MsgAlertBuilder_4SDK$$InjectAdapter() {
        super("com.privetix.framework.beans.msgAlert.impl.MsgAlert_4SDK$MsgAlertBuilder_4SDK", "members/com.privetix.framework.beans.msgAlert.impl.MsgAlert_4SDK$MsgAlertBuilder_4SDK", false, MsgAlert_4SDK.MsgAlertBuilder_4SDK.class);
    }

    @Override // dagger.internal.Binding
    public void attach(Linker linker) {
        this.activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", MsgAlert_4SDK.MsgAlertBuilder_4SDK.class, getClass().getClassLoader());
        // The qualifier is part of the key, so this asks for the package Context and not the plain
        // application one. The key string must match the provider's key exactly, or linking fails.
        this.contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierPackageContext$packageContext()/android.content.Context", MsgAlert_4SDK.MsgAlertBuilder_4SDK.class, getClass().getClassLoader());
        this.adapterClassBinding = (Binding<Class>) linker.requestBinding("@com.privetix.framework.beans.msgAlert.module.QualifierMsgAlertAdapterClass$msgAlertAdapterClass()/java.lang.Class", MsgAlert_4SDK.MsgAlertBuilder_4SDK.class, getClass().getClassLoader());
    }

    @Override // javax.inject.Provider
    public MsgAlert_4SDK.MsgAlertBuilder_4SDK get() {
        MsgAlert_4SDK.MsgAlertBuilder_4SDK msgAlertBuilder_4SDK = new MsgAlert_4SDK.MsgAlertBuilder_4SDK();
        injectMembers(msgAlertBuilder_4SDK);
        return msgAlertBuilder_4SDK;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(MsgAlert_4SDK.MsgAlertBuilder_4SDK msgAlertBuilder_4SDK) {
        // The three fields must be assigned after attach. Before that, each binding field is null.
        msgAlertBuilder_4SDK.activity = this.activityBinding.get();
        msgAlertBuilder_4SDK.context = this.contextBinding.get();
        msgAlertBuilder_4SDK.adapterClass = this.adapterClassBinding.get();
    }
}
