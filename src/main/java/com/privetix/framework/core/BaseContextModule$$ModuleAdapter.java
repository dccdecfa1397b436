/*
 * Provides the unqualified android.content.Context binding from a BaseContextModule.
 * ObjectGraphManager builds that module with an activity or a service, so this key resolves to the
 * component being injected.
 */
package com.privetix.framework.core;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class BaseContextModule$$ModuleAdapter extends ModuleAdapter<BaseContextModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BaseContextModule$$ModuleAdapter() {
    super(com.privetix.framework.core.BaseContextModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, com.privetix.framework.core.BaseContextModule module) {
    // The unqualified Context key is distinct from the qualified application and package context
    // keys, so all three can coexist in one graph without clashing.
    map.contributeProvidesBinding("android.content.Context", new ProvideActivityContextProvidesAdapter(module));
  }

  // Supplies the unqualified context held by the module.
  public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final BaseContextModule module;

    public ProvideActivityContextProvidesAdapter(BaseContextModule module) {
      // Not a singleton; each get() reads the module's stored context again.
      super("android.content.Context", false, "com.privetix.framework.core.BaseContextModule", "provideActivityContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.getContext();
    }
  }
}
