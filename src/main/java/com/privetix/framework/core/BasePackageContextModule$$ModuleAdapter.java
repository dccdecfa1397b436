/*
 * Publishes a BasePackageContextModule's context under the QualifierPackageContext key, so it can
 * be injected separately from both the application context and the unqualified component context.
 */
package com.privetix.framework.core;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class BasePackageContextModule$$ModuleAdapter extends ModuleAdapter<BasePackageContextModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BasePackageContextModule$$ModuleAdapter() {
    super(com.privetix.framework.core.BasePackageContextModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, com.privetix.framework.core.BasePackageContextModule module) {
    // This key differs from the application context key only in its qualifier, so a consumer
    // asking for one never receives the other.
    map.contributeProvidesBinding("@com.privetix.framework.core.QualifierPackageContext$packageContext()/android.content.Context", new ProvideAppContextProvidesAdapter(module));
  }

  // Supplies the package context held by the module.
  public static final class ProvideAppContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final BasePackageContextModule module;

    public ProvideAppContextProvidesAdapter(BasePackageContextModule module) {
      // The binding is not a singleton, and it is library mode, so the graph accepts it even when
      // nothing requests the package context.
      super("@com.privetix.framework.core.QualifierPackageContext$packageContext()/android.content.Context", false, "com.privetix.framework.core.BasePackageContextModule", "provideAppContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      // Returns the context that was given to the module's constructor.
      return module.getContext();
    }
  }
}
