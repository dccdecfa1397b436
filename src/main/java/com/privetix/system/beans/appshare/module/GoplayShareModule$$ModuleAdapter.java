/*
 * Registers GoplayShareModule's single provider under the unqualified IAppshare key. newModule
 * builds the module, and getBindings adds one ProvideAipaishareProvidesAdapter. That adapter's get
 * resolves GoplayShare through GoplayShare's inject adapter and hands it to provideAipaishare.
 */
package com.privetix.system.beans.appshare.module;

import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.beans.appshare.impl.GoplayShare;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Creates {@link GoplayShareModule} and registers its {@code IAppshare} binding.
 */
public final class GoplayShareModule$$ModuleAdapter extends ModuleAdapter<GoplayShareModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public GoplayShareModule$$ModuleAdapter() {
    // Not complete, because GoplayShare is resolved outside this module. Marked as a library, so
    // an unused binding raises no report.
    super(GoplayShareModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  @Override
  public GoplayShareModule newModule() {
    // The module has no state, so a fresh instance serves all the adapters.
    return new GoplayShareModule();
  }

  @Override
  public void getBindings(BindingsGroup map, GoplayShareModule module) {
    // Unqualified IAppshare key, the same one PrivetixShareModule registers. With both modules in one
    // graph this key is bound twice.
    map.contributeProvidesBinding("com.privetix.system.beans.appshare.IAppshare", new ProvideAipaishareProvidesAdapter(module));
  }

  /**
   * Unscoped {@code IAppshare} binding backed by
   * {@link GoplayShareModule#provideAipaishare}.
   */
  public static final class ProvideAipaishareProvidesAdapter extends ProvidesBinding<IAppshare>
      implements Provider<IAppshare> {
    private final GoplayShareModule module;
    private Binding<GoplayShare> goplayShareBinding;

    public ProvideAipaishareProvidesAdapter(GoplayShareModule module) {
      // false leaves this binding unscoped: each get builds a new GoplayShare, with its context
      // injected.
      super("com.privetix.system.beans.appshare.IAppshare", false, "com.privetix.system.beans.appshare.module.GoplayShareModule", "provideAipaishare");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // goplayShareBinding is null until this runs, so attach must come before get.
      goplayShareBinding = (Binding<GoplayShare>) linker.requestBinding("com.privetix.system.beans.appshare.impl.GoplayShare", GoplayShareModule.class, getClass().getClassLoader());
    }

    @Override
    public IAppshare get() {
      // provideAipaishare returns its argument unchanged, so each IAppshare request yields a
      // distinct GoplayShare.
      return module.provideAipaishare(goplayShareBinding.get());
    }
  }
}
