/*
 * Lets a Dagger graph build AccountTwitter. attach fetches AbsAccount3rd's members binding. get
 * runs the no-argument constructor and then injectMembers, which delegates to that binding so the
 * inherited context is set before the object is returned.
 */
package com.privetix.system.beans.account3rd.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} for AccountTwitter that creates instances
 * with its {@literal @}Inject-annotated constructor and injects the members
 * of its superclass.
 */
public final class AccountTwitter$$InjectAdapter extends Binding<AccountTwitter>
    implements MembersInjector<AccountTwitter>, Provider<AccountTwitter> {
  private Binding<AbsAccount3rd> superBinding;

  public AccountTwitter$$InjectAdapter() {
    // The false argument makes the binding non-singleton, so every get yields a new object. All of
    // those objects read and write the same token through the shared preferences name.
    super("com.privetix.system.beans.account3rd.impl.AccountTwitter", "members/com.privetix.system.beans.account3rd.impl.AccountTwitter", false, AccountTwitter.class);
  }

  @Override
  public void attach(Linker linker) {
    superBinding = (Binding<AbsAccount3rd>) linker.requestBinding("members/com.privetix.system.beans.account3rd.impl.AbsAccount3rd", AccountTwitter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public AccountTwitter get() {
    AccountTwitter result = new AccountTwitter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AccountTwitter object) {
    superBinding.injectMembers(object);
  }

}
