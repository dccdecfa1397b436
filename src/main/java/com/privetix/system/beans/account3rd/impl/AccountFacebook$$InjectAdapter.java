/*
 * Lets a Dagger graph build AccountFacebook. attach fetches AbsAccount3rd's members binding. get
 * calls the no-argument constructor and then injectMembers, which hands the object to that binding
 * so the inherited context is set before the object is returned.
 */
package com.privetix.system.beans.account3rd.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@link Binding} for AccountFacebook that creates instances with its
 * {@literal @}Inject-annotated constructor and injects the members of
 * its superclass.
 */
public final class AccountFacebook$$InjectAdapter extends Binding<AccountFacebook>
    implements MembersInjector<AccountFacebook>, Provider<AccountFacebook> {
  private Binding<AbsAccount3rd> superBinding;

  public AccountFacebook$$InjectAdapter() {
    // The false argument makes the binding non-singleton, so every get returns a new instance.
    // Those instances still share one stored token through the common preferences name.
    super("com.privetix.system.beans.account3rd.impl.AccountFacebook", "members/com.privetix.system.beans.account3rd.impl.AccountFacebook", false, AccountFacebook.class);
  }

  @Override
  public void attach(Linker linker) {
    superBinding = (Binding<AbsAccount3rd>) linker.requestBinding("members/com.privetix.system.beans.account3rd.impl.AbsAccount3rd", AccountFacebook.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public AccountFacebook get() {
    AccountFacebook result = new AccountFacebook();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AccountFacebook object) {
    superBinding.injectMembers(object);
  }

}
