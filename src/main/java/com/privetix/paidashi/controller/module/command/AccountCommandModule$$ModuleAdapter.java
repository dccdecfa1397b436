/*
 * Registers two unqualified bindings, ILoginBean and IRegisterBean, each backed by a nested
 * provider. Both providers work the same way. attach requests the concrete implementation's
 * binding by its class-name key, and get resolves that binding and forwards the object through
 * AccountCommandModule. Because the module methods return their argument unchanged, each interface
 * key yields whatever the implementation binding produces.
 */
package com.privetix.paidashi.controller.module.command;

import com.privetix.paidashi.application.beans.login.ILoginBean;
import com.privetix.paidashi.application.beans.login.impl.LoginBeanImpl;
import com.privetix.paidashi.application.beans.register.IRegisterBean;
import com.privetix.paidashi.application.beans.register.impl.RegisterBeanImpl;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Dagger adapter that registers the bindings of {@link AccountCommandModule}.
 */
public final class AccountCommandModule$$ModuleAdapter extends ModuleAdapter<AccountCommandModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AccountCommandModule$$ModuleAdapter() {
    super(AccountCommandModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public AccountCommandModule newModule() {
    return new AccountCommandModule();
  }

  @Override public void getBindings(BindingsGroup map, AccountCommandModule module) {
    // Consumers look bindings up by this exact text, so each key must match the fully qualified
    // interface name.
    map.contributeProvidesBinding("com.privetix.paidashi.application.beans.login.ILoginBean", new ProvideLoginBeanProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.paidashi.application.beans.register.IRegisterBean", new ProviceRegisterBeanProvidesAdapter(module));
  }

  /**
   * A factory for {@link AccountCommandModule#provideLoginBean(LoginBeanImpl)}.
   */
  public static final class ProvideLoginBeanProvidesAdapter extends ProvidesBinding<ILoginBean> implements Provider<ILoginBean> {
    private final AccountCommandModule module;
    private Binding<LoginBeanImpl> loginBean;

    public ProvideLoginBeanProvidesAdapter(AccountCommandModule module) {
      super("com.privetix.paidashi.application.beans.login.ILoginBean", false, "com.privetix.paidashi.controller.module.command.AccountCommandModule", "provideLoginBean");
      this.module = module;
      setLibrary(true);
    }

    /**
     * LoginBeanImpl is requested by class name, so it must be resolvable from the graph this
     * module joins.
     */
    @Override public void attach(Linker linker) {
      loginBean = (Binding<LoginBeanImpl>) linker.requestBinding("com.privetix.paidashi.application.beans.login.impl.LoginBeanImpl", AccountCommandModule.class, getClass().getClassLoader());
    }

    /**
     * This binding is not a singleton, so whether callers share one login bean depends only on how
     * the LoginBeanImpl binding is scoped.
     */
    @Override public ILoginBean get() {
      return module.provideLoginBean(loginBean.get());
    }
  }

  /**
   * A factory for {@link AccountCommandModule#proviceRegisterBean(RegisterBeanImpl)}.
   */
  public static final class ProviceRegisterBeanProvidesAdapter extends ProvidesBinding<IRegisterBean> implements Provider<IRegisterBean> {
    private final AccountCommandModule module;
    private Binding<RegisterBeanImpl> registerBean;

    public ProviceRegisterBeanProvidesAdapter(AccountCommandModule module) {
      // The final argument names the module method that get calls.
      super("com.privetix.paidashi.application.beans.register.IRegisterBean", false, "com.privetix.paidashi.controller.module.command.AccountCommandModule", "proviceRegisterBean");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      registerBean = (Binding<RegisterBeanImpl>) linker.requestBinding("com.privetix.paidashi.application.beans.register.impl.RegisterBeanImpl", AccountCommandModule.class, getClass().getClassLoader());
    }

    /**
     * As on the login path, whatever the RegisterBeanImpl binding resolves to is returned under
     * the IRegisterBean key.
     */
    @Override public IRegisterBean get() {
      return module.proviceRegisterBean(registerBean.get());
    }
  }
}
