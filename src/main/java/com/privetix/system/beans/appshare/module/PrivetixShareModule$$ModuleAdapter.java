package com.privetix.system.beans.appshare.module;

import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.beans.appshare.impl.PrivetixShare;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Creates {@link PrivetixShareModule} and registers its {@code IAppshare} binding.
 */
public final class PrivetixShareModule$$ModuleAdapter extends ModuleAdapter<PrivetixShareModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PrivetixShareModule$$ModuleAdapter() {
    // Not complete, because PrivetixShare is resolved from elsewhere in the graph; library, so an
    // unused binding is not reported.
    super(PrivetixShareModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  @Override
  public PrivetixShareModule newModule() {
    return new PrivetixShareModule();
  }

  @Override
  public void getBindings(BindingsGroup map, PrivetixShareModule module) {
    // Unqualified IAppshare key, the same one GoplayShareModule registers. With both modules in
    // one graph this key is bound twice.
    map.contributeProvidesBinding("com.privetix.system.beans.appshare.IAppshare", new ProvideAipaishareProvidesAdapter(module));
  }

  /**
   * Unscoped {@code IAppshare} binding backed by
   * {@link PrivetixShareModule#provideAipaishare}.
   */
  public static final class ProvideAipaishareProvidesAdapter extends ProvidesBinding<IAppshare>
      implements Provider<IAppshare> {
    private final PrivetixShareModule module;
    private Binding<PrivetixShare> privetixShareBinding;

    public ProvideAipaishareProvidesAdapter(PrivetixShareModule module) {
      // False: not a singleton. Each get goes through the PrivetixShare adapter and yields a new
      // instance.
      super("com.privetix.system.beans.appshare.IAppshare", false, "com.privetix.system.beans.appshare.module.PrivetixShareModule", "provideAipaishare");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Resolved by implementation class name through PrivetixShare's own inject adapter; it must be
      // attached before get.
      privetixShareBinding = (Binding<PrivetixShare>) linker.requestBinding("com.privetix.system.beans.appshare.impl.PrivetixShare", PrivetixShareModule.class, getClass().getClassLoader());
    }

    @Override
    public IAppshare get() {
      return module.provideAipaishare(privetixShareBinding.get());
    }
  }
}
