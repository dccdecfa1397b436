/*
 * Registers a Dagger 1 binding for ILogin3rd that returns the GoplayLogin3rdAction instance
 * unchanged, by way of the module's provideLogin3rd method. getBindings contributes the single
 * provides-binding. The linker then calls attach on it to resolve the GoplayLogin3rdAction
 * binding, and only after that can get() build a value. The included loginer and account modules
 * enter the graph together with this one.
 */
package com.privetix.system.api.module;

import com.privetix.system.beans.account3rd.module.Account3rdModule;
import com.privetix.system.beans.loginer.module.GoplayLoginerOnly3rdModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class GoplayLoginAction3rdModule$$ModuleAdapter extends ModuleAdapter<GoplayLoginAction3rdModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      GoplayLoginerOnly3rdModule.class,
      Account3rdModule.class
  };

  public GoplayLoginAction3rdModule$$ModuleAdapter() {
    // Arguments in order: no injectable entry points, no static injections, overrides off, the
    // includes above, not complete (so dependencies may be satisfied by other modules), and
    // library on.
    super(com.privetix.system.api.module.GoplayLoginAction3rdModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, com.privetix.system.api.module.GoplayLoginAction3rdModule module) {
    map.contributeProvidesBinding("com.privetix.system.api.ILogin3rd", new ProvideGoplayAccountProvidesAdapter(module));
  }

  @Override public com.privetix.system.api.module.GoplayLoginAction3rdModule newModule() {
    return new com.privetix.system.api.module.GoplayLoginAction3rdModule();
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}
   * by delegating to the module's provider method.
   */
  public static final class ProvideGoplayAccountProvidesAdapter extends ProvidesBinding<com.privetix.system.api.ILogin3rd>
      implements Provider<com.privetix.system.api.ILogin3rd> {
    private final com.privetix.system.api.module.GoplayLoginAction3rdModule module;
    /**
     * This field is null until attach runs, so calling get() before attach throws a
     * NullPointerException.
     */
    private Binding<com.privetix.system.api.impl.GoplayLogin3rdAction> loginAction3rdBinding;

    public ProvideGoplayAccountProvidesAdapter(com.privetix.system.api.module.GoplayLoginAction3rdModule module) {
      super("com.privetix.system.api.ILogin3rd", false, "com.privetix.system.api.module.GoplayLoginAction3rdModule", "provideGoplayAccount");
      this.module = module;
      // Library bindings are exempt from the unused-binding check in full-graph validation.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      loginAction3rdBinding = (Binding<com.privetix.system.api.impl.GoplayLogin3rdAction>) linker.requestBinding("com.privetix.system.api.impl.GoplayLogin3rdAction", com.privetix.system.api.module.GoplayLoginAction3rdModule.class, getClass().getClassLoader());
    }

    @Override public com.privetix.system.api.ILogin3rd get() {
      return module.provideLogin3rd(loginAction3rdBinding.get());
    }
  }
}
