/*
 * Dagger 1 binding adapter for UserCommand. attach resolves five dependency bindings by key,
 * including the application-qualified Context, plus the members binding of InjectingCommand.
 * injectMembers copies each dependency into the matching package-visible field, then fills
 * inherited fields through that supertype binding. get constructs a new command and injects it.
 * attach must run before injectMembers or get, because until then every binding field is null.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.account.IAccount;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class UserCommand$$InjectAdapter extends Binding<UserCommand> implements MembersInjector<UserCommand>, Provider<UserCommand> {
  private Binding<IHttpRequestClient> httpClient;
  private Binding<ICache> cache;
  private Binding<RequestParamsFactory> requestParamsFactory;
  private Binding<IAccount> account;
  private Binding<Context> context;
  /**
   * Used only to inject inherited members, never to provide an InjectingCommand.
   */
  private Binding<InjectingCommand> supertype;

  public UserCommand$$InjectAdapter() {
    super("com.privetix.paidashi.application.command.UserCommand", "members/com.privetix.paidashi.application.command.UserCommand", false, UserCommand.class);
  }

  @Override
  public void attach(Linker linker) {
    httpClient = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", UserCommand.class, getClass().getClassLoader());
    cache = (Binding<ICache>) linker.requestBinding("com.privetix.framework.beans.net.ICache", UserCommand.class, getClass().getClassLoader());
    requestParamsFactory = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", UserCommand.class, getClass().getClassLoader());
    account = (Binding<IAccount>) linker.requestBinding("com.privetix.system.beans.account.IAccount", UserCommand.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", UserCommand.class, getClass().getClassLoader());
    supertype = (Binding<InjectingCommand>) linker.requestBinding("members/com.privetix.paidashi.application.command.InjectingCommand", UserCommand.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(UserCommand object) {
    // Each get asks its binding for a value; whether the same instance comes back depends on how
    // that dependency is bound.
    object.httpClient = httpClient.get();
    object.cache = cache.get();
    object.requestParamsFactory = requestParamsFactory.get();
    object.account = account.get();
    object.context = context.get();
    supertype.injectMembers(object);
  }

  @Override
  public UserCommand get() {
    // Registered as not singleton, so each call yields a new command.
    UserCommand result = new UserCommand();
    injectMembers(result);
    return result;
  }
}
