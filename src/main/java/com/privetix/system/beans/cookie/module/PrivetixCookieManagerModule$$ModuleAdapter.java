package com.privetix.system.beans.cookie.module;

import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.beans.cookie.impl.PrivetixCookieManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@linkplain dagger.Provides provision methods} for
 * {@link com.privetix.system.beans.cookie.module.PrivetixCookieManagerModule}.  Contains
 * {@linkplain dagger.internal.Binding binding} instances for each
 * binding method.
 * @see dagger.internal.ModuleAdapter
 */
public final class PrivetixCookieManagerModule$$ModuleAdapter extends ModuleAdapter<PrivetixCookieManagerModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {};

  public PrivetixCookieManagerModule$$ModuleAdapter() {
    super(PrivetixCookieManagerModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public PrivetixCookieManagerModule newModule() {
    return new PrivetixCookieManagerModule();
  }

  @Override
  public void getBindings(BindingsGroup map, PrivetixCookieManagerModule module) {
    // This shares the ICookieManager key with GoplayCookieManagerModule, so only one of the two
    // can be installed in a graph without overrides.
    map.contributeProvidesBinding("com.privetix.system.beans.cookie.ICookieManager", new ProvideCookieManagerProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.Binding<com.privetix.system.beans.cookie.ICookieManager>} responsible for invoking
   * {@link com.privetix.system.beans.cookie.module.PrivetixCookieManagerModule#provideCookieManager(PrivetixCookieManager)}.
   */
  public static final class ProvideCookieManagerProvidesAdapter extends ProvidesBinding<ICookieManager> implements Provider<ICookieManager> {
    private final PrivetixCookieManagerModule module;
    private Binding<PrivetixCookieManager> manager;

    public ProvideCookieManagerProvidesAdapter(PrivetixCookieManagerModule module) {
      // True marks the binding singleton, matching @Singleton on provideCookieManager. Dagger
      // keeps the first result, so PrivetixCookieManager is built and injected only once.
      super("com.privetix.system.beans.cookie.ICookieManager", true, "com.privetix.system.beans.cookie.module.PrivetixCookieManagerModule", "provideCookieManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The manager is resolved through PrivetixCookieManager's own binding, which constructs it and
      // injects the inherited context and httpClient.
      manager = (Binding<PrivetixCookieManager>) linker.requestBinding("com.privetix.system.beans.cookie.impl.PrivetixCookieManager", PrivetixCookieManagerModule.class, getClass().getClassLoader());
    }

    @Override
    public ICookieManager get() {
      // The module hands the injected instance back unchanged as the ICookieManager.
      return module.provideCookieManager(manager.get());
    }
  }
}
