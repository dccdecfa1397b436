/*
 * Exposes the Service held by a BaseServiceModule as the android.app.Service binding.
 * ObjectGraphManager.createServiceGraph adds this module together with a BaseContextModule built
 * from the same service.
 */
package com.privetix.framework.core;

import android.app.Service;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class BaseServiceModule$$ModuleAdapter extends ModuleAdapter<BaseServiceModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BaseServiceModule$$ModuleAdapter() {
    // The module is complete and library, and because it has no newModule override, the graph must
    // be given a prepared module instance.
    super(com.privetix.framework.core.BaseServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, com.privetix.framework.core.BaseServiceModule module) {
    map.contributeProvidesBinding("android.app.Service", new ProvideServiceProvidesAdapter(module));
  }

  // Supplies the service held by the module.
  public static final class ProvideServiceProvidesAdapter extends ProvidesBinding<Service>
      implements Provider<Service> {
    private final BaseServiceModule module;

    public ProvideServiceProvidesAdapter(BaseServiceModule module) {
      super("android.app.Service", false, "com.privetix.framework.core.BaseServiceModule", "provideService");
      this.module = module;
      setLibrary(true);
    }

    @Override public Service get() {
      // Each call returns the service stored in the module; no separate instance is kept here.
      return module.getService();
    }
  }
}
