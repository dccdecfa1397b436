/*
 * Binds ILogin3rd in a Dagger 1 graph through TestLoginAction3rdModule.provideTestLogin3rd,
 * returning the same GoplayLogin3rdAction type that the Goplay third-party adapter uses. The
 * difference is the included loginer module, TestLoginerOnly3rdModule, which feeds the action's
 * dependencies. Both adapters contribute the same ILogin3rd key with overrides off, so a graph can
 * hold only one of them. attach must run before get().
 */
package com.privetix.system.api.module;

import com.privetix.system.beans.account3rd.module.Account3rdModule;
import com.privetix.system.beans.loginer.module.TestLoginerOnly3rdModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class TestLoginAction3rdModule$$ModuleAdapter extends ModuleAdapter<TestLoginAction3rdModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Compared with the Goplay variant's includes, only the loginer module is swapped for the test
   * one; Account3rdModule is shared by both.
   */
  private static final Class<?>[] INCLUDES = {
      TestLoginerOnly3rdModule.class,
      Account3rdModule.class
  };

  public TestLoginAction3rdModule$$ModuleAdapter() {
    super(com.privetix.system.api.module.TestLoginAction3rdModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, com.privetix.system.api.module.TestLoginAction3rdModule module) {
    map.contributeProvidesBinding("com.privetix.system.api.ILogin3rd", new ProvideGoplayAccountProvidesAdapter(module));
  }

  @Override public com.privetix.system.api.module.TestLoginAction3rdModule newModule() {
    return new com.privetix.system.api.module.TestLoginAction3rdModule();
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}
   * by delegating to the module's provider method.
   */
  public static final class ProvideGoplayAccountProvidesAdapter extends ProvidesBinding<com.privetix.system.api.ILogin3rd>
      implements Provider<com.privetix.system.api.ILogin3rd> {
    private final com.privetix.system.api.module.TestLoginAction3rdModule module;
    /**
     * Filled in by attach. get() reads this field, so calling get() before attach throws a
     * NullPointerException.
     */
    private Binding<com.privetix.system.api.impl.GoplayLogin3rdAction> loginAction3rdBinding;

    public ProvideGoplayAccountProvidesAdapter(com.privetix.system.api.module.TestLoginAction3rdModule module) {
      super("com.privetix.system.api.ILogin3rd", false, "com.privetix.system.api.module.TestLoginAction3rdModule", "provideGoplayAccount");
      this.module = module;
      // Library bindings are not reported as unused when full-graph validation runs.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      loginAction3rdBinding = (Binding<com.privetix.system.api.impl.GoplayLogin3rdAction>) linker.requestBinding("com.privetix.system.api.impl.GoplayLogin3rdAction", com.privetix.system.api.module.TestLoginAction3rdModule.class, getClass().getClassLoader());
    }

    @Override public com.privetix.system.api.ILogin3rd get() {
      // Nothing is cached here because the singleton flag is false; whether each call gets a new
      // action depends on the action's own binding.
      return module.provideTestLogin3rd(loginAction3rdBinding.get());
    }
  }
}
