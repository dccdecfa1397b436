/*
 * Supplies WebViewActivity to the Dagger 1 object graph. attach resolves bindings for Account,
 * IHttpRequestClient, RequestParamsFactory and the InjectingActivity members, and all four binding
 * fields stay null until it runs. get builds an activity with the no-argument constructor and
 * injects it. injectMembers fills an instance that already exists in the same way.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.paidashi.domain.Account;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class WebViewActivity$$InjectAdapter extends Binding<WebViewActivity> implements Provider<WebViewActivity>, MembersInjector<WebViewActivity> {
  private Binding<Account> account;
  private Binding<IHttpRequestClient> httpClient;
  private Binding<RequestParamsFactory> requestParamsFactory;
  private Binding<InjectingActivity> supertype;

  public WebViewActivity$$InjectAdapter() {
    // Non-singleton binding; the second key names the members-injection entry for this type.
    super("com.privetix.paidashi.presentation.activity.WebViewActivity", "members/com.privetix.paidashi.presentation.activity.WebViewActivity", false, WebViewActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    account = (Binding<Account>) linker.requestBinding("com.privetix.paidashi.domain.Account", WebViewActivity.class, getClass().getClassLoader());
    httpClient = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", WebViewActivity.class, getClass().getClassLoader());
    requestParamsFactory = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", WebViewActivity.class, getClass().getClassLoader());
    // The flags let the superclass members entry resolve even if it has no injections of its own.
    supertype = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", WebViewActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public WebViewActivity get() {
    WebViewActivity result = new WebViewActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WebViewActivity object) {
    object.account = account.get();
    object.httpClient = httpClient.get();
    object.requestParamsFactory = requestParamsFactory.get();
    // Own fields are assigned before the superclass members are injected into the same object.
    supertype.injectMembers(object);
  }
}
