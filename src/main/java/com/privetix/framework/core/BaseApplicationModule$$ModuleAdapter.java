/*
 * Exposes the Application held by a BaseApplicationModule as the android.app.Application binding,
 * which ObjectGraphManager.init places in the root graph.
 */
package com.privetix.framework.core;

import android.app.Application;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class BaseApplicationModule$$ModuleAdapter extends ModuleAdapter<BaseApplicationModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BaseApplicationModule$$ModuleAdapter() {
    // Complete and library are both true because the module is self-contained. With no newModule
    // override, it must be passed in as an instance.
    super(com.privetix.framework.core.BaseApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, com.privetix.framework.core.BaseApplicationModule module) {
    map.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
  }

  // Supplies the application held by the module.
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application>
      implements Provider<Application> {
    private final BaseApplicationModule module;

    public ProvideApplicationProvidesAdapter(BaseApplicationModule module) {
      super("android.app.Application", false, "com.privetix.framework.core.BaseApplicationModule", "provideApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override public Application get() {
      // Returns the same Application object the module was built with on every call.
      return module.getApplication();
    }
  }
}
