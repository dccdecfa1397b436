/*
 * Dagger 1 binding that builds MsgAlertBuilder and fills its two @Inject fields. attach resolves
 * the Activity binding and the Class binding qualified by msgAlertAdapterClass when the graph
 * links. get() creates a builder with the no-argument constructor and hands it to injectMembers,
 * which copies the current value of each binding into the builder.
 */
package com.privetix.framework.beans.msgAlert.impl;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class MsgAlert$MsgAlertBuilder$$InjectAdapter extends Binding<MsgAlert.MsgAlertBuilder> implements MembersInjector<MsgAlert.MsgAlertBuilder>, Provider<MsgAlert.MsgAlertBuilder> {
    private Binding<Activity> activityBinding;
    private Binding<Class> adapterClassBinding;

    public MsgAlert$MsgAlertBuilder$$InjectAdapter() {
        // The singleton flag is false, so each get() returns a new builder.
        super("com.privetix.framework.beans.msgAlert.impl.MsgAlert$MsgAlertBuilder", "members/com.privetix.framework.beans.msgAlert.impl.MsgAlert$MsgAlertBuilder", false, MsgAlert.MsgAlertBuilder.class);
    }

    @Override // dagger.internal.Binding
    public void attach(Linker linker) {
        this.activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", MsgAlert.MsgAlertBuilder.class, getClass().getClassLoader());
        this.adapterClassBinding = (Binding<Class>) linker.requestBinding("@com.privetix.framework.beans.msgAlert.module.QualifierMsgAlertAdapterClass$msgAlertAdapterClass()/java.lang.Class", MsgAlert.MsgAlertBuilder.class, getClass().getClassLoader());
    }

    @Override // javax.inject.Provider
    public MsgAlert.MsgAlertBuilder get() {
        MsgAlert.MsgAlertBuilder msgAlertBuilder = new MsgAlert.MsgAlertBuilder();
        injectMembers(msgAlertBuilder);
        return msgAlertBuilder;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(MsgAlert.MsgAlertBuilder msgAlertBuilder) {
        // The fields are package-private, which lets this adapter in the same package assign them
        // directly. attach must have run first.
        msgAlertBuilder.activity = this.activityBinding.get();
        msgAlertBuilder.adapterClass = this.adapterClassBinding.get();
    }
}
