/*
 * Connects Account3rdModule's three provider methods to Dagger's runtime graph. getBindings
 * registers one ProvidesBinding per platform qualifier, each under a key made of the qualifier and
 * the interface. At link time, each binding's attach asks the Linker for the concrete account
 * class by name. get then resolves that dependency and passes it through the module's matching
 * provide method. attach must run before get, and all three nested adapters share the one module
 * instance that newModule creates.
 */
package com.privetix.system.beans.account3rd.module;

import com.privetix.system.beans.account3rd.IAccount3rd;
import com.privetix.system.beans.account3rd.impl.AccountFacebook;
import com.privetix.system.beans.account3rd.impl.AccountGoogle;
import com.privetix.system.beans.account3rd.impl.AccountTwitter;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Creates {@link Account3rdModule} and registers its platform-qualified bindings.
 */
public final class Account3rdModule$$ModuleAdapter extends ModuleAdapter<Account3rdModule> {
  /**
   * Empty arrays: the module lists no injection entry points, no static injections and no included
   * modules.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public Account3rdModule$$ModuleAdapter() {
    // Flags: no overriding of other bindings; not complete, because the concrete account classes
    // are resolved outside this module; and a library, so a binding nobody uses is not reported.
    super(Account3rdModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  @Override
  public Account3rdModule newModule() {
    return new Account3rdModule();
  }

  @Override
  public void getBindings(BindingsGroup map, Account3rdModule module) {
    // Each key is the qualifier annotation, written as Type$member(), then a slash and the
    // interface name. The three qualifiers differ, so the keys never collide even though all three
    // bind IAccount3rd.
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.account3rd.IAccount3rd", new ProvideFacebookProvidesAdapter(module));
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.account3rd.IAccount3rd", new ProvideTwitterProvidesAdapter(module));
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$google()/com.privetix.system.beans.account3rd.IAccount3rd", new ProvideGoogleProvidesAdapter(module));
  }

  /**
   * Singleton {@code IAccount3rd} binding for the google qualifier,
   * backed by {@link Account3rdModule#provideGoogle}.
   */
  public static final class ProvideGoogleProvidesAdapter extends ProvidesBinding<IAccount3rd>
      implements Provider<IAccount3rd> {
    private final Account3rdModule module;
    private Binding<AccountGoogle> accountBinding;

    public ProvideGoogleProvidesAdapter(Account3rdModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton on provideGoogle.
      // The last two arguments name the module class and method this binding stands for.
      super("@com.privetix.system.module.QualifierPlatform$google()/com.privetix.system.beans.account3rd.IAccount3rd", true, "com.privetix.system.beans.account3rd.module.Account3rdModule", "provideGoogle");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Looked up by unqualified class name. The cast to Binding<AccountGoogle> is unchecked.
      accountBinding = (Binding<AccountGoogle>) linker.requestBinding("com.privetix.system.beans.account3rd.impl.AccountGoogle", Account3rdModule.class, getClass().getClassLoader());
    }

    @Override
    public IAccount3rd get() {
      // Resolves AccountGoogle and returns it unchanged through provideGoogle. accountBinding
      // stays null until attach has run.
      return module.provideGoogle(accountBinding.get());
    }
  }

  /**
   * Singleton {@code IAccount3rd} binding for the twitter qualifier,
   * backed by {@link Account3rdModule#provideTwitter}.
   */
  public static final class ProvideTwitterProvidesAdapter extends ProvidesBinding<IAccount3rd>
      implements Provider<IAccount3rd> {
    private final Account3rdModule module;
    private Binding<AccountTwitter> accountBinding;

    public ProvideTwitterProvidesAdapter(Account3rdModule module) {
      super("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.account3rd.IAccount3rd", true, "com.privetix.system.beans.account3rd.module.Account3rdModule", "provideTwitter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Same lookup as the google adapter, keyed by the AccountTwitter class name.
      accountBinding = (Binding<AccountTwitter>) linker.requestBinding("com.privetix.system.beans.account3rd.impl.AccountTwitter", Account3rdModule.class, getClass().getClassLoader());
    }

    @Override
    public IAccount3rd get() {
      // accountBinding must already be set by attach.
      return module.provideTwitter(accountBinding.get());
    }
  }

  /**
   * Singleton {@code IAccount3rd} binding for the facebook qualifier,
   * backed by {@link Account3rdModule#provideFacebook}.
   */
  public static final class ProvideFacebookProvidesAdapter extends ProvidesBinding<IAccount3rd>
      implements Provider<IAccount3rd> {
    private final Account3rdModule module;
    private Binding<AccountFacebook> accountBinding;

    public ProvideFacebookProvidesAdapter(Account3rdModule module) {
      super("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.account3rd.IAccount3rd", true, "com.privetix.system.beans.account3rd.module.Account3rdModule", "provideFacebook");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Same lookup as the google adapter, keyed by the AccountFacebook class name.
      accountBinding = (Binding<AccountFacebook>) linker.requestBinding("com.privetix.system.beans.account3rd.impl.AccountFacebook", Account3rdModule.class, getClass().getClassLoader());
    }

    @Override
    public IAccount3rd get() {
      // accountBinding must already be set by attach.
      return module.provideFacebook(accountBinding.get());
    }
  }
}
