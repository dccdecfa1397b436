/*
 * Builds GoplayShare with its no-argument constructor and fills it by delegating to
 * CommonInfoManager's members binding, because GoplayShare declares no injected fields of its own.
 * attach must run before get or injectMembers, so that the delegate is set.
 */
package com.privetix.system.beans.appshare.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Creates {@link GoplayShare} instances and injects the members inherited
 * from {@link CommonInfoManager}.
 */
public final class GoplayShare$$InjectAdapter extends Binding<GoplayShare> implements MembersInjector<GoplayShare>, Provider<GoplayShare> {
  private Binding<CommonInfoManager> commonInfoManager;

  public GoplayShare$$InjectAdapter() {
    super(
        "com.privetix.system.beans.appshare.impl.GoplayShare", 
        "members/com.privetix.system.beans.appshare.impl.GoplayShare", 
        false, 
        GoplayShare.class);
  }

  @Override
  public void attach(Linker linker) {
    // Requested by its members key, with false for mustHaveInjections and true for library, so the
    // superclass binding is used only to inject members.
    commonInfoManager = (Binding<CommonInfoManager>) linker.requestBinding("members/com.privetix.system.beans.appshare.impl.CommonInfoManager", GoplayShare.class,
        getClass().getClassLoader(), false, true);
  }

  @Override
  public GoplayShare get() {
    // Constructs first and injects second, so context is set before the caller receives the
    // object.
    GoplayShare result = new GoplayShare();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GoplayShare injectShare) {
    commonInfoManager.injectMembers(injectShare);
  }
}
