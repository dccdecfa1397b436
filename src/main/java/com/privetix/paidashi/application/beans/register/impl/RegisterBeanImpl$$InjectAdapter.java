/*
 * Dagger binding that creates RegisterBeanImpl with its no-argument constructor and then fills its
 * injected fields. attach must run first: it asks the Linker for the HTTP client, request
 * parameter factory and Account bindings. After that, get and injectMembers read those bindings'
 * values. The same field-by-field path serves both a fresh instance from get and an existing
 * object passed to injectMembers.
 */
package com.privetix.paidashi.application.beans.register.impl;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.paidashi.domain.Account;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class RegisterBeanImpl$$InjectAdapter extends Binding<RegisterBeanImpl> implements MembersInjector<RegisterBeanImpl>, Provider<RegisterBeanImpl> {
  private Binding<IHttpRequestClient> httpClientBinding;
  private Binding<RequestParamsFactory> requestParamsFactoryBinding;
  private Binding<Account> accountBinding;

  public RegisterBeanImpl$$InjectAdapter() {
    // Registered under both its provide key and its members key. The false flag leaves it
    // unscoped, so every get builds a new RegisterBeanImpl.
    super("com.privetix.paidashi.application.beans.register.impl.RegisterBeanImpl", "members/com.privetix.paidashi.application.beans.register.impl.RegisterBeanImpl", false, RegisterBeanImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    // Lookups use fully qualified type names, with RegisterBeanImpl named as the requiring class;
    // a lookup error would name it.
    httpClientBinding = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", RegisterBeanImpl.class, getClass().getClassLoader());
    requestParamsFactoryBinding = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", RegisterBeanImpl.class, getClass().getClassLoader());
    accountBinding = (Binding<Account>) linker.requestBinding("com.privetix.paidashi.domain.Account", RegisterBeanImpl.class, getClass().getClassLoader());
  }

  @Override
  public RegisterBeanImpl get() {
    RegisterBeanImpl result = new RegisterBeanImpl();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RegisterBeanImpl object) {
    object.httpClient = httpClientBinding.get();
    object.requestParamsFactory = requestParamsFactoryBinding.get();
    object.account = accountBinding.get();
  }
}
