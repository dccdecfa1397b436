package com.privetix.framework.beans.msgAlert.module;

import android.app.Activity;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class MsgAlertBuilderModule$$ModuleAdapter extends ModuleAdapter<MsgAlertBuilderModule> {
    private static final String[] INJECTS = {};
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = {};

    public MsgAlertBuilderModule$$ModuleAdapter() {
        super(MsgAlertBuilderModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override
    public MsgAlertBuilderModule newModule() {
        return new MsgAlertBuilderModule();
    }

    @Override
    public void getBindings(BindingsGroup map, MsgAlertBuilderModule module) {
        map.contributeProvidesBinding("@com.privetix.framework.beans.msgAlert.module.QualifierMsgAlertAdapterClass$msgAlertAdapterClass()/java.lang.Class", new ProvideMsgAlertAdapterClassProvidesAdapter(module));
        map.contributeProvidesBinding("com.privetix.framework.beans.msgAlert.IViewAlertBuilder", new ProvideViewAlertBuilderProvidesAdapter(module));
    }

    public static final class ProvideMsgAlertAdapterClassProvidesAdapter extends ProvidesBinding<Class> implements Provider<Class> {
        private final MsgAlertBuilderModule module;

        public ProvideMsgAlertAdapterClassProvidesAdapter(MsgAlertBuilderModule module) {
            super("@com.privetix.framework.beans.msgAlert.module.QualifierMsgAlertAdapterClass$msgAlertAdapterClass()/java.lang.Class", NOT_SINGLETON, "com.privetix.framework.beans.msgAlert.module.MsgAlertBuilderModule", "provideMsgAlertAdapterClass");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Class get() {
            return module.provideMsgAlertAdapterClass();
        }
    }

    public static final class ProvideViewAlertBuilderProvidesAdapter extends ProvidesBinding<IViewAlertBuilder> implements Provider<IViewAlertBuilder> {
        private final MsgAlertBuilderModule module;
        private Binding<Activity> activity;
        private Binding<Class> adapterClass;

        public ProvideViewAlertBuilderProvidesAdapter(MsgAlertBuilderModule module) {
            super("com.privetix.framework.beans.msgAlert.IViewAlertBuilder", NOT_SINGLETON, "com.privetix.framework.beans.msgAlert.module.MsgAlertBuilderModule", "provideViewAlertBuilder");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", MsgAlertBuilderModule.class, getClass().getClassLoader());
            adapterClass = (Binding<Class>) linker.requestBinding("@com.privetix.framework.beans.msgAlert.module.QualifierMsgAlertAdapterClass$msgAlertAdapterClass()/java.lang.Class", MsgAlertBuilderModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(activity);
            getBindings.add(adapterClass);
        }

        @Override
        public IViewAlertBuilder get() {
            return module.provideViewAlertBuilder(activity.get(), adapterClass.get());
        }
    }
}
