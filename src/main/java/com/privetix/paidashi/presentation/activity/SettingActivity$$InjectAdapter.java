/*
 * Dagger binding that creates and fills a SettingActivity. attach looks up three bindings:
 * Account, AppData and the members-only binding of InjectingActivity. get builds the activity with
 * its no-argument constructor and passes it to injectMembers, which sets account and appData and
 * then lets the parent's binding fill its own fields on the same object. attach must run before
 * get or injectMembers, because the binding fields stay null until then.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.domain.AppData;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class SettingActivity$$InjectAdapter extends Binding<SettingActivity> implements MembersInjector<SettingActivity>, Provider<SettingActivity> {
  private Binding<Account> accountBinding;
  private Binding<AppData> appDataBinding;
  private Binding<InjectingActivity> activityBinding;

  public SettingActivity$$InjectAdapter() {
    // The first key is the provide key and the second the members key; false makes the binding
    // non-singleton, so each get returns a new activity.
    super("com.privetix.paidashi.presentation.activity.SettingActivity", "members/com.privetix.paidashi.presentation.activity.SettingActivity", false, SettingActivity.class);
  }

  @Override public void attach(Linker linker) 
  {
    accountBinding = (Binding<Account>) linker.requestBinding("com.privetix.paidashi.domain.Account", SettingActivity.class, getClass().getClassLoader());
    appDataBinding = (Binding<AppData>) linker.requestBinding("com.privetix.paidashi.domain.AppData", SettingActivity.class, getClass().getClassLoader());
    // A "members/" key requests only InjectingActivity's field injector, not a provider, because
    // the superclass is filled in place rather than constructed.
    activityBinding = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", SettingActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public SettingActivity get() 
  {
    SettingActivity result = new SettingActivity();
    injectMembers(result);
    
    return result;
  }

  @Override public void injectMembers(SettingActivity object) 
  {
    object.account = accountBinding.get();
    object.appData = appDataBinding.get();
    // This class's own fields are set first; the superclass's fields are then filled on the same
    // instance.
    activityBinding.injectMembers(object);
    
  }
  
}
