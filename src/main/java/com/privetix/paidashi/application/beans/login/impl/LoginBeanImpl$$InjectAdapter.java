/*
 * Dagger binding that builds LoginBeanImpl by field injection instead of through a constructor.
 * attach resolves bindings for the HTTP client, the request parameter factory and the Account. get
 * creates an instance with the no-argument constructor and hands it to injectMembers, which fills
 * the three injected fields. attach must therefore have run before either get or injectMembers is
 * called.
 */
package com.privetix.paidashi.application.beans.login.impl;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.paidashi.domain.Account;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class LoginBeanImpl$$InjectAdapter extends Binding<LoginBeanImpl> implements MembersInjector<LoginBeanImpl>, Provider<LoginBeanImpl> {
  private Binding<IHttpRequestClient> httpClientBinding;
  private Binding<RequestParamsFactory> requestParamsFactoryBinding;
  private Binding<Account> accountBinding;

  public LoginBeanImpl$$InjectAdapter() {
    // The false flag leaves this binding unscoped, and get below always builds a fresh
    // LoginBeanImpl; the injected Account and client come from their own bindings, whatever scope
    // those have.
    super("com.privetix.paidashi.application.beans.login.impl.LoginBeanImpl", "members/com.privetix.paidashi.application.beans.login.impl.LoginBeanImpl", false, LoginBeanImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each dependency is looked up by its fully qualified type name, with LoginBeanImpl recorded
    // as the class that requires it.
    httpClientBinding = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", LoginBeanImpl.class, getClass().getClassLoader());
    requestParamsFactoryBinding = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", LoginBeanImpl.class, getClass().getClassLoader());
    accountBinding = (Binding<Account>) linker.requestBinding("com.privetix.paidashi.domain.Account", LoginBeanImpl.class, getClass().getClassLoader());
  }

  @Override
  public LoginBeanImpl get() {
    LoginBeanImpl result = new LoginBeanImpl();
    injectMembers(result);
    return result;
  }

  /**
   * Writes the fields directly, so LoginBeanImpl's injected fields must stay non-private and in
   * this package. It can also fill an instance created elsewhere.
   */
  @Override
  public void injectMembers(LoginBeanImpl object) {
    object.httpClient = httpClientBinding.get();
    object.requestParamsFactory = requestParamsFactoryBinding.get();
    object.account = accountBinding.get();
  }
}
