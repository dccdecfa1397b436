package com.privetix.system.api.module;

import com.privetix.system.beans.account.module.PrivetixAccountModule;
import com.privetix.system.beans.appshare.module.PrivetixShareModule;
import com.privetix.system.beans.cookie.module.PrivetixCookieManagerModule;
import com.privetix.system.beans.register.module.PrivetixRegisterModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Adapter binding IRegister to PrivetixRegisterAction. Unlike the login adapters, it includes the
 * register module in place of a loginer module.
 */
public final class PrivetixRegisterActionModule$$ModuleAdapter extends ModuleAdapter<PrivetixRegisterActionModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      PrivetixRegisterModule.class,
      PrivetixShareModule.class,
      PrivetixAccountModule.class,
      PrivetixCookieManagerModule.class
  };

  public PrivetixRegisterActionModule$$ModuleAdapter() {
    // This adapter is not an override and not complete, so the action's dependencies may be
    // supplied by the other modules in the graph.
    super(com.privetix.system.api.module.PrivetixRegisterActionModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, com.privetix.system.api.module.PrivetixRegisterActionModule module) {
    // Lookups compare key strings, so renaming IRegister without changing this string leaves the
    // binding unreachable.
    map.contributeProvidesBinding("com.privetix.system.api.IRegister", new ProvideGoplayAccountProvidesAdapter(module));
  }

  @Override public com.privetix.system.api.module.PrivetixRegisterActionModule newModule() {
    return new com.privetix.system.api.module.PrivetixRegisterActionModule();
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}
   * by delegating to the module's provider method.
   */
  public static final class ProvideGoplayAccountProvidesAdapter extends ProvidesBinding<com.privetix.system.api.IRegister>
      implements Provider<com.privetix.system.api.IRegister> {
    private final com.privetix.system.api.module.PrivetixRegisterActionModule module;
    private Binding<com.privetix.system.api.impl.PrivetixRegisterAction> registerActionBinding;

    public ProvideGoplayAccountProvidesAdapter(com.privetix.system.api.module.PrivetixRegisterActionModule module) {
      // False means no singleton, so each get() yields whatever the PrivetixRegisterAction binding
      // yields.
      super("com.privetix.system.api.IRegister", false, "com.privetix.system.api.module.PrivetixRegisterActionModule", "provideGoplayAccount");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The module class is passed as the requester, so a missing PrivetixRegisterAction binding is
      // reported against this module.
      registerActionBinding = (Binding<com.privetix.system.api.impl.PrivetixRegisterAction>) linker.requestBinding("com.privetix.system.api.impl.PrivetixRegisterAction", com.privetix.system.api.module.PrivetixRegisterActionModule.class, getClass().getClassLoader());
    }

    @Override public com.privetix.system.api.IRegister get() {
      // This depends on attach() having run first. Before that, the field is null and this line
      // throws NullPointerException.
      return module.provideRegister(registerActionBinding.get());
    }
  }
}
