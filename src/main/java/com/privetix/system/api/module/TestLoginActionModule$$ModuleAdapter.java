/*
 * Binds ILogin in a Dagger 1 graph to a GoplayLoginAction, through
 * TestLoginActionModule.provideTestLogin. It mirrors the Goplay login adapter but includes
 * TestLoginerModule in place of the Goplay loginer, while reusing the Goplay share, account and
 * cookie-manager modules. The linker takes the binding from getBindings and calls attach to
 * resolve GoplayLoginAction; after that, get() returns instances.
 */
package com.privetix.system.api.module;

import com.privetix.system.beans.account.module.GoplayAccountModule;
import com.privetix.system.beans.appshare.module.GoplayShareModule;
import com.privetix.system.beans.cookie.module.GoplayCookieManagerModule;
import com.privetix.system.beans.loginer.module.TestLoginerModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class TestLoginActionModule$$ModuleAdapter extends ModuleAdapter<TestLoginActionModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Among these includes, the loginer module is the only change from the Goplay login adapter. The
   * action type stays GoplayLoginAction, so its dependencies come from the test loginer plus these
   * Goplay modules.
   */
  private static final Class<?>[] INCLUDES = {
      TestLoginerModule.class,
      GoplayShareModule.class,
      GoplayAccountModule.class,
      GoplayCookieManagerModule.class
  };

  public TestLoginActionModule$$ModuleAdapter() {
    // Constructor flags: overrides off, module not complete, library on. No entry points or static
    // injections are declared.
    super(com.privetix.system.api.module.TestLoginActionModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, com.privetix.system.api.module.TestLoginActionModule module) {
    // This key is also bound by the Privetix and Goplay login adapters. With overrides off, only one
    // of them can be in a graph.
    map.contributeProvidesBinding("com.privetix.system.api.ILogin", new ProvideGoplayAccountProvidesAdapter(module));
  }

  @Override public com.privetix.system.api.module.TestLoginActionModule newModule() {
    return new com.privetix.system.api.module.TestLoginActionModule();
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}
   * by delegating to the module's provider method.
   */
  public static final class ProvideGoplayAccountProvidesAdapter extends ProvidesBinding<com.privetix.system.api.ILogin>
      implements Provider<com.privetix.system.api.ILogin> {
    private final com.privetix.system.api.module.TestLoginActionModule module;
    /**
     * Set by attach. It must be linked before get() is called, or it is null.
     */
    private Binding<com.privetix.system.api.impl.GoplayLoginAction> loginActionBinding;

    public ProvideGoplayAccountProvidesAdapter(com.privetix.system.api.module.TestLoginActionModule module) {
      super("com.privetix.system.api.ILogin", false, "com.privetix.system.api.module.TestLoginActionModule", "provideGoplayAccount");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      loginActionBinding = (Binding<com.privetix.system.api.impl.GoplayLoginAction>) linker.requestBinding("com.privetix.system.api.impl.GoplayLoginAction", com.privetix.system.api.module.TestLoginActionModule.class, getClass().getClassLoader());
    }

    @Override public com.privetix.system.api.ILogin get() {
      // Not cached here: because the singleton flag above is false, every request reaches this
      // call.
      return module.provideTestLogin(loginActionBinding.get());
    }
  }
}
