/*
 * Supplies UserSpaceActivity to the Dagger 1 object graph. The linker resolves bindings for the
 * injected Account and AppData fields and for the InjectingActivity members. Each get or
 * injectMembers call then copies their current values into the activity. attach must run before
 * get or injectMembers, because the three binding fields stay null until it does.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.domain.AppData;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class UserSpaceActivity$$InjectAdapter extends Binding<UserSpaceActivity> implements Provider<UserSpaceActivity>, MembersInjector<UserSpaceActivity> {
  private Binding<Account> account;
  private Binding<AppData> appData;
  private Binding<InjectingActivity> supertype;

  public UserSpaceActivity$$InjectAdapter() {
    // The false flag makes this a non-singleton binding; the second key names the
    // members-injection entry for the same type.
    super("com.privetix.paidashi.presentation.activity.UserSpaceActivity", "members/com.privetix.paidashi.presentation.activity.UserSpaceActivity", false, UserSpaceActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    account = (Binding<Account>) linker.requestBinding("com.privetix.paidashi.domain.Account", UserSpaceActivity.class, getClass().getClassLoader());
    appData = (Binding<AppData>) linker.requestBinding("com.privetix.paidashi.domain.AppData", UserSpaceActivity.class, getClass().getClassLoader());
    // The extra flags let the superclass members entry resolve even if it has no injections of its
    // own.
    supertype = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", UserSpaceActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public UserSpaceActivity get() {
    UserSpaceActivity result = new UserSpaceActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UserSpaceActivity object) {
    object.account = account.get();
    object.appData = appData.get();
    // This class's own fields are set first, then the superclass members are injected into the
    // same object.
    supertype.injectMembers(object);
  }
}
