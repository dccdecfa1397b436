/*
 * Describes PrivetixAccountModule to a Dagger object graph. newModule creates the module, and
 * getBindings contributes one provider under the IPrivetixAccount key. That provider's get calls
 * the module's provideGoplayAccount.
 */
package com.privetix.system.beans.account.module;

import com.privetix.system.beans.account.IPrivetixAccount;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for PrivetixAccountModule.
 */
public final class PrivetixAccountModule$$ModuleAdapter extends ModuleAdapter<PrivetixAccountModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PrivetixAccountModule$$ModuleAdapter() {
    // The empty arrays declare no entry points, static injections or includes. The trailing flags
    // mark the module incomplete and a library, so missing dependencies and unused bindings are
    // not treated as errors when the graph is validated.
    super(PrivetixAccountModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public PrivetixAccountModule newModule() {
    return new PrivetixAccountModule();
  }

  @Override
  public void getBindings(BindingsGroup map, PrivetixAccountModule module) {
    // The key must equal IPrivetixAccount's fully qualified name, or injection points asking for that
    // interface will not resolve.
    map.contributeProvidesBinding("com.privetix.system.beans.account.IPrivetixAccount", new ProvideGoplayAccountProvidesAdapter(module));
  }

  /**
   * A {@code Provides} factory for {@link PrivetixAccountModule#provideGoplayAccount()}.
   */
  public static final class ProvideGoplayAccountProvidesAdapter extends ProvidesBinding<IPrivetixAccount>
      implements Provider<IPrivetixAccount> {
    private final PrivetixAccountModule module;

    public ProvideGoplayAccountProvidesAdapter(PrivetixAccountModule module) {
      // The true argument marks the binding singleton, so the graph caches the first
      // PrivetixAccount it obtains. setLibrary(true) keeps the graph from flagging the binding
      // when nothing injects IPrivetixAccount.
      super("com.privetix.system.beans.account.IPrivetixAccount", true, "com.privetix.system.beans.account.module.PrivetixAccountModule", "provideGoplayAccount");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public IPrivetixAccount get() {
      // Called by the graph's singleton wrapper. Calling it directly builds a new account each
      // time.
      return module.provideGoplayAccount();
    }
  }
}
