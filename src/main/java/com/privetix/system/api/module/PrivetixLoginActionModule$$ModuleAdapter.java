package com.privetix.system.api.module;

import com.privetix.system.beans.account.module.PrivetixAccountModule;
import com.privetix.system.beans.appshare.module.PrivetixShareModule;
import com.privetix.system.beans.cookie.module.PrivetixCookieManagerModule;
import com.privetix.system.beans.loginer.module.PrivetixLoginerModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Adapter for PrivetixLoginActionModule. It binds ILogin to PrivetixLoginAction and pulls in the Privetix
 * loginer, share, account and cookie modules so the action's own dependencies can be resolved.
 */
public final class PrivetixLoginActionModule$$ModuleAdapter extends ModuleAdapter<PrivetixLoginActionModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      PrivetixLoginerModule.class,
      PrivetixShareModule.class,
      PrivetixAccountModule.class,
      PrivetixCookieManagerModule.class
  };

  public PrivetixLoginActionModule$$ModuleAdapter() {
    // With overrides false, these bindings cannot replace existing ones. With complete false,
    // missing dependencies may come from other modules. With library true, unused bindings are not
    // reported.
    super(com.privetix.system.api.module.PrivetixLoginActionModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, com.privetix.system.api.module.PrivetixLoginActionModule module) {
    // The key must equal ILogin's fully qualified name. The Goplay and Test login modules bind
    // this same key with overrides off, so a graph should include only one of them.
    map.contributeProvidesBinding("com.privetix.system.api.ILogin", new ProvideGoplayAccountProvidesAdapter(module));
  }

  @Override public com.privetix.system.api.module.PrivetixLoginActionModule newModule() {
    return new com.privetix.system.api.module.PrivetixLoginActionModule();
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}
   * by delegating to the module's provider method.
   */
  public static final class ProvideGoplayAccountProvidesAdapter extends ProvidesBinding<com.privetix.system.api.ILogin>
      implements Provider<com.privetix.system.api.ILogin> {
    private final com.privetix.system.api.module.PrivetixLoginActionModule module;
    private Binding<com.privetix.system.api.impl.PrivetixLoginAction> loginActionBinding;

    public ProvideGoplayAccountProvidesAdapter(com.privetix.system.api.module.PrivetixLoginActionModule module) {
      super("com.privetix.system.api.ILogin", false, "com.privetix.system.api.module.PrivetixLoginActionModule", "provideGoplayAccount");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Until this runs the field is null and get() would throw. The key string must name the same
      // class as the cast.
      loginActionBinding = (Binding<com.privetix.system.api.impl.PrivetixLoginAction>) linker.requestBinding("com.privetix.system.api.impl.PrivetixLoginAction", com.privetix.system.api.module.PrivetixLoginActionModule.class, getClass().getClassLoader());
    }

    @Override public com.privetix.system.api.ILogin get() {
      // Each call asks the PrivetixLoginAction binding for an instance. This binding is not a
      // singleton, so nothing is cached here.
      return module.provideLogin(loginActionBinding.get());
    }
  }
}
