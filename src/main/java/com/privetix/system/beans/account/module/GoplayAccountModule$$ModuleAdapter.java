/*
 * Describes GoplayAccountModule to a Dagger object graph. The graph creates the module through
 * newModule and collects its one provider through getBindings. That provider's get returns the
 * module's IGoplayAccount.
 */
package com.privetix.system.beans.account.module;

import com.privetix.system.beans.account.IGoplayAccount;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for GoplayAccountModule.
 */
public final class GoplayAccountModule$$ModuleAdapter extends ModuleAdapter<GoplayAccountModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public GoplayAccountModule$$ModuleAdapter() {
    // The empty arrays declare no entry points, static injections or included modules. The last
    // two flags mark the module incomplete and a library, so the graph accepts unresolved or
    // unused bindings from it.
    super(GoplayAccountModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public GoplayAccountModule newModule() {
    return new GoplayAccountModule();
  }

  @Override
  public void getBindings(BindingsGroup map, GoplayAccountModule module) {
    // The key string must equal IGoplayAccount's fully qualified name, or injection points for
    // that interface will not find this provider.
    map.contributeProvidesBinding("com.privetix.system.beans.account.IGoplayAccount", new ProvideGoplayAccountProvidesAdapter(module));
  }

  /**
   * A {@code Provides} factory for {@link GoplayAccountModule#provideGoplayAccount()}.
   */
  public static final class ProvideGoplayAccountProvidesAdapter extends ProvidesBinding<IGoplayAccount>
      implements Provider<IGoplayAccount> {
    private final GoplayAccountModule module;

    public ProvideGoplayAccountProvidesAdapter(GoplayAccountModule module) {
      // The true argument makes the binding a singleton, so the graph reuses the first account
      // that get returns. setLibrary(true) lets the binding go unrequested without a validation
      // error.
      super("com.privetix.system.beans.account.IGoplayAccount", true, "com.privetix.system.beans.account.module.GoplayAccountModule", "provideGoplayAccount");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public IGoplayAccount get() {
      return module.provideGoplayAccount();
    }
  }
}
