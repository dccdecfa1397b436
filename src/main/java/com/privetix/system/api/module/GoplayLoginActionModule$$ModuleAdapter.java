/*
 * Binds ILogin in a Dagger 1 graph to the GoplayLoginAction instance, passed through
 * GoplayLoginActionModule.provideLogin. Including this module also brings in the Goplay loginer,
 * share, account and cookie-manager modules, so the action's own dependencies can be found in the
 * same graph. The linker works in a fixed order: getBindings contributes the one provides-binding,
 * attach resolves the action binding, and only then does get() produce values.
 */
package com.privetix.system.api.module;

import com.privetix.system.beans.account.module.GoplayAccountModule;
import com.privetix.system.beans.appshare.module.GoplayShareModule;
import com.privetix.system.beans.cookie.module.GoplayCookieManagerModule;
import com.privetix.system.beans.loginer.module.GoplayLoginerModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class GoplayLoginActionModule$$ModuleAdapter extends ModuleAdapter<GoplayLoginActionModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * These four modules are merged into the graph alongside this one. Removing one leaves any
   * binding it supplied unresolved at link time unless another module provides it.
   */
  private static final Class<?>[] INCLUDES = {
      GoplayLoginerModule.class,
      GoplayShareModule.class,
      GoplayAccountModule.class,
      GoplayCookieManagerModule.class
  };

  public GoplayLoginActionModule$$ModuleAdapter() {
    super(com.privetix.system.api.module.GoplayLoginActionModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, com.privetix.system.api.module.GoplayLoginActionModule module) {
    // This is the same key used by the Privetix and Test login adapters. Which one a graph includes
    // decides the login implementation.
    map.contributeProvidesBinding("com.privetix.system.api.ILogin", new ProvideGoplayAccountProvidesAdapter(module));
  }

  @Override public com.privetix.system.api.module.GoplayLoginActionModule newModule() {
    return new com.privetix.system.api.module.GoplayLoginActionModule();
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}
   * by delegating to the module's provider method.
   */
  public static final class ProvideGoplayAccountProvidesAdapter extends ProvidesBinding<com.privetix.system.api.ILogin>
      implements Provider<com.privetix.system.api.ILogin> {
    private final com.privetix.system.api.module.GoplayLoginActionModule module;
    /**
     * Assigned in attach. It stays null if the linker never links this binding, and get() would
     * then throw.
     */
    private Binding<com.privetix.system.api.impl.GoplayLoginAction> loginActionBinding;

    public ProvideGoplayAccountProvidesAdapter(com.privetix.system.api.module.GoplayLoginActionModule module) {
      // The singleton flag is false, so no instance caching is added here; whether instances are
      // shared depends on how GoplayLoginAction itself is bound.
      super("com.privetix.system.api.ILogin", false, "com.privetix.system.api.module.GoplayLoginActionModule", "provideGoplayAccount");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      loginActionBinding = (Binding<com.privetix.system.api.impl.GoplayLoginAction>) linker.requestBinding("com.privetix.system.api.impl.GoplayLoginAction", com.privetix.system.api.module.GoplayLoginActionModule.class, getClass().getClassLoader());
    }

    @Override public com.privetix.system.api.ILogin get() {
      return module.provideLogin(loginActionBinding.get());
    }
  }
}
