package com.privetix.system.beans.cookie.module;

import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.beans.cookie.impl.GoplayCookieManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@linkplain dagger.Provides provision methods} for
 * {@link com.privetix.system.beans.cookie.module.GoplayCookieManagerModule}.  Contains
 * {@linkplain dagger.internal.Binding binding} instances for each
 * binding method.
 * @see dagger.internal.ModuleAdapter
 */
public final class GoplayCookieManagerModule$$ModuleAdapter extends ModuleAdapter<GoplayCookieManagerModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {};

  public GoplayCookieManagerModule$$ModuleAdapter() {
    super(GoplayCookieManagerModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public GoplayCookieManagerModule newModule() {
    return new GoplayCookieManagerModule();
  }

  @Override
  public void getBindings(BindingsGroup map, GoplayCookieManagerModule module) {
    // This shares the ICookieManager key with PrivetixCookieManagerModule, so only one of the two can
    // be installed in a graph without overrides.
    map.contributeProvidesBinding("com.privetix.system.beans.cookie.ICookieManager", new ProvideCookieManagerProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.Binding<com.privetix.system.beans.cookie.ICookieManager>} responsible for invoking
   * {@link com.privetix.system.beans.cookie.module.GoplayCookieManagerModule#provideCookieManager(GoplayCookieManager)}.
   */
  public static final class ProvideCookieManagerProvidesAdapter extends ProvidesBinding<ICookieManager> implements Provider<ICookieManager> {
    private final GoplayCookieManagerModule module;
    private Binding<GoplayCookieManager> manager;

    public ProvideCookieManagerProvidesAdapter(GoplayCookieManagerModule module) {
      // True marks the binding singleton, matching @Singleton on provideCookieManager. Dagger
      // keeps the first result, so GoplayCookieManager is built and injected only once.
      super("com.privetix.system.beans.cookie.ICookieManager", true, "com.privetix.system.beans.cookie.module.GoplayCookieManagerModule", "provideCookieManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The manager is resolved through GoplayCookieManager's own binding, which constructs it and
      // injects the inherited context and httpClient.
      manager = (Binding<GoplayCookieManager>) linker.requestBinding("com.privetix.system.beans.cookie.impl.GoplayCookieManager", GoplayCookieManagerModule.class, getClass().getClassLoader());
    }

    @Override
    public ICookieManager get() {
      // The module hands the injected instance back unchanged as the ICookieManager.
      return module.provideCookieManager(manager.get());
    }
  }
}
