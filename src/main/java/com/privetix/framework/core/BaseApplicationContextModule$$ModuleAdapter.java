/*
 * Publishes the application Context under the QualifierApplicationContext key. The HTTP client,
 * user agent and preferences providers all request that key.
 */
package com.privetix.framework.core;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class BaseApplicationContextModule$$ModuleAdapter extends ModuleAdapter<BaseApplicationContextModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BaseApplicationContextModule$$ModuleAdapter() {
    super(com.privetix.framework.core.BaseApplicationContextModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, com.privetix.framework.core.BaseApplicationContextModule module) {
    // This key string must stay identical to the one requested in
    // HttpRequestClientModule$$ModuleAdapter; otherwise linking those providers fails.
    map.contributeProvidesBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", new ProvideAppContextProvidesAdapter(module));
  }

  // Supplies the application context held by the module.
  public static final class ProvideAppContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final BaseApplicationContextModule module;

    public ProvideAppContextProvidesAdapter(BaseApplicationContextModule module) {
      // There is no caching, because each get() returns the module's stored field, which is
      // already a single object.
      super("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", false, "com.privetix.framework.core.BaseApplicationContextModule", "provideAppContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      // The result is whatever context the module was constructed with; ObjectGraphManager.init
      // passes the Application.
      return module.getContext();
    }
  }
}
