/*
 * Builds and field-injects AccountCommand objects for Dagger 1. attach() has to run first: it asks
 * the linker for one binding per injected field, keyed by type name plus any qualifier, and for
 * one members binding for InjectingCommand. get() then creates a new AccountCommand on every call.
 * injectMembers() copies each binding's value into the matching field and then hands the object to
 * the superclass's member injection.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.paidashi.application.beans.login.ILoginBean;
import com.privetix.paidashi.application.beans.register.IRegisterBean;
import com.privetix.paidashi.domain.Account;
import com.privetix.system.beans.cookie.ICookieManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class AccountCommand$$InjectAdapter extends Binding<AccountCommand>
    implements MembersInjector<AccountCommand>, Provider<AccountCommand> {
  /**
   * Each binding field stays null until the linker calls attach(), so calling get() or
   * injectMembers() before that throws a NullPointerException.
   */
  private Binding<IHttpRequestClient> httpClient;
  private Binding<RequestParamsFactory> requestParamsFactory;
  private Binding<ICookieManager> cookieManager;
  private Binding<Account> account;
  private Binding<SharedPreferences> preferences;
  private Binding<ILoginBean> loginBean;
  private Binding<IRegisterBean> registerBean;
  private Binding<Context> context;
  /**
   * This binding injects only the fields declared in InjectingCommand, so the superclass's
   * dependencies are filled on the same object.
   */
  private Binding<InjectingCommand> supertype;

  public AccountCommand$$InjectAdapter() {
    // The arguments are the provide key, the members key, false so the binding is not a singleton,
    // and AccountCommand.class as the requirer.
    super("com.privetix.paidashi.application.command.AccountCommand", "members/com.privetix.paidashi.application.command.AccountCommand", false, AccountCommand.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    httpClient = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", AccountCommand.class, getClass().getClassLoader());
    requestParamsFactory = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", AccountCommand.class, getClass().getClassLoader());
    cookieManager = (Binding<ICookieManager>) linker.requestBinding("com.privetix.system.beans.cookie.ICookieManager", AccountCommand.class, getClass().getClassLoader());
    account = (Binding<Account>) linker.requestBinding("com.privetix.paidashi.domain.Account", AccountCommand.class, getClass().getClassLoader());
    // The key carries the Named("account") qualifier to match the @Named field in AccountCommand,
    // so an unqualified SharedPreferences binding would not satisfy it.
    preferences = (Binding<SharedPreferences>) linker.requestBinding("@javax.inject.Named(value=account)/android.content.SharedPreferences", AccountCommand.class, getClass().getClassLoader());
    loginBean = (Binding<ILoginBean>) linker.requestBinding("com.privetix.paidashi.application.beans.login.ILoginBean", AccountCommand.class, getClass().getClassLoader());
    registerBean = (Binding<IRegisterBean>) linker.requestBinding("com.privetix.paidashi.application.beans.register.IRegisterBean", AccountCommand.class, getClass().getClassLoader());
    // Context is requested under the application-context qualifier key exactly as written, so only
    // a binding registered under that key is used.
    context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", AccountCommand.class, getClass().getClassLoader());
    // The members/ prefix asks only for InjectingCommand's field injection, not for a way to
    // construct it.
    supertype = (Binding<InjectingCommand>) linker.requestBinding("members/com.privetix.paidashi.application.command.InjectingCommand", AccountCommand.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Provides the fully provisioned instance.
   */
  @Override
  public AccountCommand get() {
    // This delegates to a(), so every get() returns a fresh, fully injected command rather than a
    // shared one.
    return a();
  }

  /**
   * Returns the fully provisioned instance.
   */
  public AccountCommand a() {
    AccountCommand result = new AccountCommand();
    // Fields are filled only after the no-argument constructor returns, so the constructor itself
    // cannot use any injected value.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<T>}.
   */
  @Override
  public void injectMembers(AccountCommand object) {
    object.httpClient = httpClient.get();
    object.requestParamsFactory = requestParamsFactory.get();
    object.cookieManager = cookieManager.get();
    object.account = account.get();
    object.preferences = preferences.get();
    object.loginBean = loginBean.get();
    object.registerBean = registerBean.get();
    object.context = context.get();
    // Superclass injection runs last, after all of AccountCommand's own fields are set.
    supertype.injectMembers(object);
  }
}
