/*
 * Lets a Dagger graph build AccountGoogle. attach fetches AbsAccount3rd's members binding. get
 * constructs the object and then injectMembers passes it to that binding, so the inherited context
 * is filled before the caller receives the object.
 */
package com.privetix.system.beans.account3rd.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@link Binding} for AccountGoogle that creates instances with its
 * {@literal @}Inject-annotated constructor and injects the members of
 * its superclass.
 */
public final class AccountGoogle$$InjectAdapter extends Binding<AccountGoogle>
    implements MembersInjector<AccountGoogle>, Provider<AccountGoogle> {
  private Binding<AbsAccount3rd> superBinding;

  public AccountGoogle$$InjectAdapter() {
    // The false argument means no singleton caching, so each get creates a fresh object. The
    // stored token is still shared because every instance reads the same preferences name.
    super("com.privetix.system.beans.account3rd.impl.AccountGoogle", "members/com.privetix.system.beans.account3rd.impl.AccountGoogle", false, AccountGoogle.class);
  }

  @Override
  public void attach(Linker linker) {
    superBinding = (Binding<AbsAccount3rd>) linker.requestBinding("members/com.privetix.system.beans.account3rd.impl.AbsAccount3rd", AccountGoogle.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public AccountGoogle get() {
    AccountGoogle result = new AccountGoogle();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AccountGoogle object) {
    superBinding.injectMembers(object);
  }

}
