/*
 * Registers DownloadModule's single provider with the Dagger 1 runtime graph. getBindings
 * contributes a ProvideDownloadProvidesAdapter under the IDownload type name. When the graph
 * links, attach resolves the Context qualified as the application context, and get() passes that
 * Context to DownloadModule.provideDownload. The module declares no injectable types, static
 * injections or includes.
 */
package com.privetix.framework.beans.download.module;

import android.content.Context;

import com.privetix.framework.beans.download.IDownload;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class DownloadModule$$ModuleAdapter extends ModuleAdapter<DownloadModule> {
    private static final String[] INJECTABLE_TYPES = new String[0];
    private static final Class<?>[] STATIC_INJECTIONS = new Class[0];
    private static final Class<?>[] INCLUDES = new Class[0];

    public static final class ProvideDownloadProvidesAdapter extends ProvidesBinding<IDownload> implements Provider<IDownload> {
        private Binding<Context> contextBinding;
        private final DownloadModule module;

        public ProvideDownloadProvidesAdapter(DownloadModule module) {
            super("com.privetix.framework.beans.download.IDownload", true, "com.privetix.framework.beans.download.module.DownloadModule", "provideDownload");
            this.module = module;
            // Library mode keeps the graph from reporting this binding as unused when nothing in
            // the app asks for IDownload.
            setLibrary(true);
        }

        @Override // dagger.internal.Binding
        public void attach(Linker linker) {
            // The key is the qualifier annotation plus the type name, and it must match exactly
            // the key under which the qualified Context is provided. DownloadModule.class only
            // names the requester in linker errors.
            this.contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", DownloadModule.class, getClass().getClassLoader());
        }

        @Override // javax.inject.Provider
        public IDownload get() {
            // Works only after attach has run, because contextBinding stays null until the linker
            // calls it.
            return this.module.provideDownload(this.contextBinding.get());
        }
    }

    public DownloadModule$$ModuleAdapter() {
        // The flags are overrides false, complete false and library true. Incomplete lets the
        // module depend on the Context binding that another module supplies.
        super(DownloadModule.class, INJECTABLE_TYPES, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override // dagger.internal.ModuleAdapter
    public DownloadModule newModule() {
        return new DownloadModule();
    }

    @Override // dagger.internal.ModuleAdapter
    public void getBindings(BindingsGroup bindingsGroup, DownloadModule downloadModule) {
        bindingsGroup.contributeProvidesBinding("com.privetix.framework.beans.download.IDownload", new ProvideDownloadProvidesAdapter(downloadModule));
    }
}
